package com.raltarel.serverview.util;

import java.util.concurrent.LinkedBlockingQueue;

/**
 *	This class makes it possible to create a queue of jobs (arbitrary
 *	objects). These jobs will be executed sequentially on a per-queue basis:
 *	After queue initialization, jobs can be appended to the queue by
 *	calling the insertJob() method. A separate queue handler thread will
 *	execute the next queued job as soon as the previous has
 *	finished. Queued jobs can be cleared if not yet started.
 *
 *	NOTE: the thread of that class will not be started automatically,
 *	please use start() method after object instantiation.
 */
public abstract class SVJobQueue implements Runnable {

	// Thread name of the queue handler thread
	private String m_QueueName = "SVJobQueue";
	
	// Flag to terminate the queue
	private volatile boolean m_Terminate = false;
	
	// The queue-handling thread
	private Thread m_Thread = null;

	// The actual queue where the job objects are held
	private LinkedBlockingQueue<Object> m_Queue =
		new LinkedBlockingQueue<Object>();
	
	/**
		Constructor for the JobQueue without a queue name
	  */
	public SVJobQueue() {
		SVTrace.print(5, "JobQueue(): Constructor without thread name - " +
			"please use initializing constructor and specify a queue name!");
	}

	/**
		Initializing constructor for the JobQueue
	  */
	public SVJobQueue(String pstrQueueName) {
		SVTrace.print(4, "JobQueue(): Constructor with queue name \"" +
			pstrQueueName + "\"!");
		m_QueueName = pstrQueueName;
	}

	/**
		Start thread with the SVJobQueue object (executes run method)
	  */
	public void start() {
		start(true);	// Start as daemon = on termination, don't wait for thread 
	}

	/**
		Start thread with the SVJobQueue object (executes run method)
	 * @param blnStartAsDaemon is if thread should start as "daemon" (don't wait for thread completion
	 *   before exiting SV)
	  */
	public void start(boolean blnStartAsDaemon) {
		// isStarted is false once the thread has died, so a queue can be started again. The flag
		// is reset, and jobs still queued run on the new thread.
		if (!isStarted()) {
			m_Terminate = false;
			SVTrace.print(5, "SVJobQueue.start()" +
				": Create and start a new thread for queue \"" +
				m_QueueName + "\" (asDaemon=" + blnStartAsDaemon + ")...");
			m_Thread = new Thread(this, m_QueueName);
			m_Thread.setDaemon(blnStartAsDaemon);
			// Execute run() method for queue execution thread
			m_Thread.start();
		} else 
			SVTrace.print(5, "SVJobQueue.start()" + ": Queue thread is already " +
				"started - ignored"); 
	}

	/**
		Return current job count
	  */
	public int getJobCount() {
		return m_Queue.size();
	}
	
	/**
		Check if queue handling thread had been started
	 * @return true if queue handling thread is started
	  */
	public boolean isStarted() {
		return ((m_Thread != null) && m_Thread.isAlive());
	}

	/**
		Check if queue handling thread had been initiated to be terminated
	 * @return true if queue is terminated
	  */
	public boolean isTerminated() {
		return m_Terminate;
	}

	/**
		Check if all jobs in the queue are processed
	 * @return true if all jobs are processed
	  */
	public boolean isEmpty() {
		return 0 == m_Queue.size();
	}

	/** 
	  * Assign name to thread
	 * @param pstrThreadName is the thread name to assign
	  */
	public void setThreadName(String pstrThreadName) {
		m_QueueName = pstrThreadName;
		if (isStarted())
			m_Thread.setName(pstrThreadName);
		return;
	}
	
	/**
		Insert new job to the queue
	 * @param joQueueElement Element to be queued (e.g. execute
	 *   data object, string, etc.)
	 * @return True, if the job was successfuly inserted into queue
	  */
	public synchronized boolean insertJob(Object joQueueElement) {
		boolean blnSuccess = false;
		// Any terminate call sets m_Terminate. After that, inserts are refused until start is
		// called again.
		if (!m_Terminate) {
			SVTrace.print(4, "JobQueue.insertJob()" + ": Insert new job into " +
				"queue \"" + m_QueueName + "\", data=" + joQueueElement);
			// The queue is unbounded, so offer returns false only at Integer.MAX_VALUE entries; a
			// null job throws NullPointerException. Jobs inserted before start wait until the
			// thread runs.
			blnSuccess = m_Queue.offer(joQueueElement); 
			if (!isStarted()) {
				SVTrace.print(2, "JobQueue.insertJob()" + ": " +
					 "WARNING! Queue handling not (yet) started - job will be processed when " +
					 "queue handler is started!"); 
			}
		} else 
			SVTrace.print(4, "JobQueue.insertJob()" + ": Job queueing of queue \"" +
				m_QueueName + "\" terminated; insert cancelled");
		return blnSuccess;
	}
		
	/**
		Remove all queued jobs (by clearing the queue). The currently
		processed job (if any) is not aborted.
		@param pblnCancelCurrentJob Flag that is only written to the trace
	  */
	public synchronized void clearAllJobs(boolean pblnCancelCurrentJob) {
		SVTrace.print(4, "JobQueue.clearAllJobs()" + ": Clear jobs of queue \"" +
			m_QueueName + "\", abort current job=" + pblnCancelCurrentJob);
		// The flag is only traced; a job already taken by run() still finishes.
		m_Queue.clear();
		return;	
	}
	
	/**
		Terminate queue thread when all queued jobs were executed
	  */
	public synchronized void terminateAfterProcessingCurrentlyQueuedJobs() {
		if (isStarted()) {
			m_Terminate = true;
			if (m_Queue.size() == 0) {
				// Queue is empty - terminate thread
				SVTrace.print(5, "SVJobQueue.terminateAfterProcessingCurrentlyQueuedJobs()" + 
					": Terminate queue \"" +
					m_QueueName + "\" thread!");
				// The thread is blocked in take() on an empty queue and would not see the flag
				// otherwise. With jobs still queued, run() drains them and then exits on the loop
				// test.
				m_Thread.interrupt();
				return;
			} 
		} else
			SVTrace.print(5, "SVJobQueue.terminateAfterProcessingCurrentlyQueuedJobs()" + 
				": Queue \"" +
				m_QueueName + "\" thread already terminated - ignored");
	}

	/**
		Terminate the queue thread AFTER the current job is processed (but without
		executing more queued jobs)
	  */
	public synchronized void terminateAfterProcessingCurrentJob() {
		if (isStarted()) {
			m_Terminate = true;
			if (m_Queue.size() == 0) {
				// No more jobs in queue - terminate thread
				SVTrace.print(5, "SVJobQueue.terminateAfterProcessingCurrentJob()" +
					": Terminate queue \"" +
					m_QueueName + "\" thread!");
				m_Thread.interrupt();
				return;
			} 
			// The running job finishes, then the loop test sees the flag and an empty queue and
			// exits without an interrupt.
			m_Queue.clear();
		} else
			SVTrace.print(5, "SVJobQueue.terminateAfterProcessingCurrentlyQueuedJobs()" + 
				": Queue \"" +
				m_QueueName + "\" thread already terminated - ignored");
	}

	/**
		Terminate the queue thread immediately
	  */
	public synchronized void terminateNow() {
		if (isStarted()) {
			m_Terminate = true;
			// Clear queue
			m_Queue.clear();
			SVTrace.print(5, "SVJobQueue.terminateNow()" + ": Terminate queue \"" +
				m_QueueName + "\" thread!");
			// Even if the running job swallows the interrupt, the loop still ends, because the
			// flag is set and the queue was cleared.
			m_Thread.interrupt();
		} else
			SVTrace.print(5, "SVJobQueue.terminateAfterProcessingCurrentlyQueuedJobs()" + 
				": Queue \"" +
				m_QueueName + "\" thread already terminated - ignored");
	}
	
	/**
		Waits for the queue thread to get terminated (if started)
		NOTE: Terminating the thread has to be initiated externally, i.e. by
		one of the terminateAfterProcessing...() or terminateNow() methods before
		this method is called.
	 * @param plngWaitTimeout Timeout value in milliseconds. On timeout, no exception
	 *   will be thrown, the thread continues to exist.
	 * @return True, if the thread terminated; false if the thread is alive
	  */
	public boolean waitForThreadTerminated(int plngWaitTimeout) {
		return waitForThreadTerminated(plngWaitTimeout, false);
	}
	
	/**
		Waits for the queue thread to get terminated (if started)
		NOTE: Terminating the thread has to be initiated externally, i.e. by
		one of the terminateAfterProcessing...() or terminateNow() methods before
		this method is called.
	 * @param plngWaitTimeout Timeout value in milliseconds. On timeout, no exception
	 *   will be thrown, the thread continues to exist.
	 * @param pblnSendInterrupt Kills the thread (via interrupt) on timeout
	 * @return True, if the thread terminated; false if the thread is alive
	  */
	public synchronized boolean waitForThreadTerminated(int plngWaitTimeout, boolean pblnSendInterrupt) {
		// wait releases this monitor, so JobExecutionTerminated can call notifyAll. A timeout of 0
		// waits without limit. A notification sent before wait starts is missed, and then the full
		// timeout elapses.
		boolean blnTerminated = false;
		try {
			if (isStarted()) {
				 // Wait for termination notification of queue execution thread
				wait(plngWaitTimeout);
			}
			// Give thread some (more) time
			Thread.sleep(50);
			// The 50 ms sleep lets a notified thread finish dying before isAlive is checked. A
			// queue that was never started reports true.
			if (!isStarted()) {
				blnTerminated = true;
			} else {
				SVTrace.print(1, "## ERROR in JobQueue.waitForThreadTerminated()" + ": Thread " +
					"of queue \"" + m_QueueName + "\" not terminated within " + plngWaitTimeout +
					" msec!"); 
				if (pblnSendInterrupt) {
					SVTrace.print(1, "## Thread of queue \"" + m_QueueName +
						"\" will be killed!");
					// Reentrant on this monitor; the result stays false even though the interrupt
					// was sent.
					terminateNow();
				} 
			}
		} catch (InterruptedException ex) {}
		// An interrupt of the waiting caller ends the wait and returns false.
		return blnTerminated;
	}
		
	/**
		The implemented run method takes the queued jobs one by one and
		executes them (synchronously) via OnJobExecution()
	  */
	@Override
	public void run() {
		try {
			SVTrace.print(2, "JobQueue.run()" + ": Queue \"" +
				m_QueueName + "\" handling thread started - jobs are now being processed.");
			// Runs while not terminated or while jobs remain, which lets
			// terminateAfterProcessingCurrentlyQueuedJobs drain the queue.
			while(!m_Terminate || (m_Queue.size() != 0)) {
				SVTrace.print(4, "JobQueue.run()" + ": Check for new job in queue \"" +
					m_QueueName + "\"...");
				SVTrace.print(4, "JobQueue.run()" + ":   queue contents = " + 
					m_Queue);
				Object e = m_Queue.take();
				SVTrace.print(4, "JobQueue.run()" + ": -> execute queue \"" +
					m_QueueName + "\" job with data=" + e);
				try {
					// Exceptions from a job are logged and the next job runs. An Error ends run()
					// without reaching JobExecutionTerminated.
					OnJobExecution(e);
				} catch (Exception ex) {
					SVTrace.printError("JobQueue.run()" + ": " +
						"-> ## EXCEPTION in OnJobExecution() of queue \"" + 
						m_QueueName + "\": " + ex);
				}
				// Called on the queue thread after each job that leaves the queue empty.
				if (isEmpty())
					OnJobQueueEmpty();
			}
		} catch (InterruptedException ie) {
			SVTrace.print(4, "JobQueue.run()" + ": " +
				"-> job execution of queue \"" + m_QueueName + 
				"\" was interrupted!");
			// Jobs still queued at the interrupt stay in the queue.
			OnJobExecutionInterrupted();
		}
		// Reached both on normal exit and after an interrupt, and wakes waitForThreadTerminated.
		JobExecutionTerminated();				
	}
		
	@Override
	public String toString() {
		return m_Queue.toString() + ": " + m_Queue.size() + " objects";
	}
	
	/**
		NotifyAll for threads waiting for this object to finish
		Called when no more jobs are executed in run method
	  */
	private synchronized void JobExecutionTerminated() {
		SVTrace.print(4, "JobQueue.run()" + ": " +
			"-> job execution thread of queue \"" + m_QueueName + 
			"\" terminated!");
		notifyAll();
	}

	/**
		Processes one job taken from the queue.
	 * @param joMsgData The data component of the job (transparent
	 *   for queue handling)
	  */
	abstract protected void OnJobExecution(Object joMsgData); 

	/**
		Executed when the running job execution had been interrupted
	  */
	protected void OnJobExecutionInterrupted() {
		// Define some code to execute when an interrupt occurred.
	}

	/**
		Executed when the job queue is empty (i.e. when all currently queued
		jobs are executed)
	  */
	protected void OnJobQueueEmpty() {
		// Define some code to execute when the job queue is empty.
	}
}
