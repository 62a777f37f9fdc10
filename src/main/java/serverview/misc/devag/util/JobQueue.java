package serverview.misc.devag.util;

import com.raltarel.serverview.util.SVTrace;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * This class implements a job execution queue.
 * The class allows to put an arbitrary job (object) to a job execution queue.
 * When starting a job queue, a thread is started which handles the
 * jobs in the order they are inserted into the job queue.
 * It is up to the OnJobExecution() implementation to determine what to do
 * with the given data object.
 * 
 * @deprecated this class should no longer be used
 * 
 */
@Deprecated
public abstract class JobQueue implements Runnable
{
    // private data 
    private Thread m_Thread;
    private LinkedBlockingQueue<Object> m_Queue;
    private boolean m_Terminate = false;
    protected boolean m_AbortCurrentJob = false;

    /**
     * constructor of the JobQueue class
     * the thread has to be started by calling start()
     */
    public JobQueue()
    {
        m_Thread = new Thread( this, "JobQueue" );
        m_Queue = new LinkedBlockingQueue<Object>();
    } // JobQueue()

    /**
     * constructor of the JobQueue class using a thread name
     * the thread has to be started by calling start()
     */
    public JobQueue( String threadName )
    {
        // The thread gets the default name first and is renamed below, before it is started.
        m_Thread = new Thread( this, "JobQueue" );
        m_Queue = new LinkedBlockingQueue<Object>();

        // set the thread name
        m_Thread.setName( threadName );
    } // JobQueue()

    /**
     * start the job queue thread
     */
    public void start()
    {
        // by default reporting thread is marked as daemon thread
        start( true );
    } // start()

    /**
     * start the job queue thread
     * @param asDaemon true iff the job queue thread should be started as daemon thread
     */
    public void start( boolean asDaemon )
    {
        // Daemon status can only be set before the thread starts. The Thread can be started once,
        // so a second start() call throws IllegalThreadStateException.
        if( asDaemon != m_Thread.isDaemon() )
        {
            m_Thread.setDaemon( asDaemon );
        }
        m_Thread.start();
    } // start()

    /**
     * get number of jobs in queue
     * @return number of jobs in queue
     */
    public int getJobCount()
    {
        return( m_Queue.size() );
    } // getJobCount()

    /**
     * get flag indicating that job queue is empty
     * @return true iff job queue is empty
     */
    public boolean isEmpty()
    {
        return( ( 0 == m_Queue.size() ) ? true : false );
    } // isEmpty()

    /**
     * set name for job queue thread
     * @param threadName is the new name for the job queue thread
     */
    public void setThreadName( String threadName )
    {
        m_Thread.setName( threadName );
    } // setThreadName()

    /**
     * insert a job into the job queue
     * @param jobData is the data for the new job; the object type should be used
     *                in the OnJobExecution() implementation to determine the
     *                real job type
     * @return true iff the given data was successfully inserted into the job queue
     */
    public synchronized boolean insertJob( Object jobData )
    {
        boolean success = false;

        // After any terminate method has run, inserts are refused and return false.
        if( !m_Terminate )
        {
            SVTrace.print( 4, "JobQueue.insertJob(): insert new job into queue, data=" + jobData );
            success = m_Queue.offer( jobData );
        }
        else
        {
            SVTrace.print( 4, "JobQueue.insertJob(): job queueing terminated; insert cancelled" );
        }

        return success;
    } // insertJob()

    /**
     * abort current processed job
     *   a running job should regularly check that the m_AbortCurrentJob flag
     *   is not set during execution and stop processing if the flag is set
     */
    public void abortCurrentJob()
    {
        // run() clears this flag after every job. An abort therefore affects only the job running
        // at that moment, or, if set while idle, the next job taken.
        m_AbortCurrentJob = true;
    } // abortCurrentJob()

    /**
     * clear all queued jobs from job queue
     * @param abortCurrentJob true iff current job should be ABORTED!!
     */
    public synchronized void clearAllJobs( boolean abortCurrentJob )
    {
        // Only waiting jobs are removed. The running job is untouched unless the flag below is
        // set.
        m_Queue.clear();

        if( abortCurrentJob )
        {
            m_AbortCurrentJob = true;
        }
    } // clearAllJobs()

    /**
     * terminate job queue processing
     *   no new job can be inserted.
     *   current execution finishes.
     *   all previously queued jobs are executed.
     *   the job queue thread terminates after the last queued job is processed.
     */
    public synchronized void terminateAfterProcessingCurrentlyQueuedJobs()
    {
        m_Terminate = true;

        // if queue is empty, interrupt thread to initiate termination
        if( 0 == m_Queue.size() )
        {
            // An empty queue means the thread is blocked, or about to block, in take(). The
            // interrupt releases it. With jobs pending, the loop condition in run() lets them
            // drain and exits once the queue is empty.
            m_Thread.interrupt();
        }
    } // terminateAfterProcessingCurrentlyQueuedJobs()

    /**
     * terminate job queue processing
     *   no new job can be inserted.
     *   current execution finishes but operation may be cancelled
     *     - if the job execution implementation does that (regarding m_AbortCurrentJob flag)
     *     - or if the process is shut down by the caller
     *   all previously queued jobs are skipped.
     *   the job queue thread terminates after the current job.
     */
    public synchronized void terminateAfterProcessingCurrentJob()
    {
        // A non-empty queue is cleared instead, so the loop ends after the current job without
        // needing an interrupt.
        m_Terminate = true;

        // if queue is empty, interrupt thread to initiate termination
        if( 0 == m_Queue.size() )
        {
            m_Thread.interrupt();
        }
        else
        {
            // clear job queue
            m_Queue.clear();
        }
    } // terminateAfterProcessingCurrentJob()

    /**
     * terminate job queue processing
     *   no new job can be inserted.
     *   all queued jobs are IGNORED!
     *   current job is aborted after next check for m_AbortCurrentJob flag in
     *     OnJobExecution()
     */
    public synchronized void terminateNow()
    {
        // The interrupt releases a blocked take(). A running job sees only the abort flag and the
        // thread's interrupt status, and the loop ends after it because the queue is empty.
        m_AbortCurrentJob = true;
        m_Terminate = true;
        m_Queue.clear();
        m_Thread.interrupt();
    } // terminateNow()

    /**
     * wait until the job queue thread finished its execution
     * @param timeoutMSec is the timeout for waiting (in milliseconds)
     * @return true iff thread terminated within timeout
     */
    public boolean waitForThreadTerminated( int timeoutMSec )
    {
        // default is silent operation, false by default
        return( waitForThreadTerminated( timeoutMSec, false ) );
    } // waitForThreadTerminated()

    /**
     * wait until the job queue thread finished its execution
     * @param timeoutMSec is the timeout for waiting (in milliseconds)
     * @param terminateIfStillActive true iff thread should be terminated when thread
     *                               is still active after timeout
     * @return true iff thread terminated within timeout
     */
    public synchronized boolean waitForThreadTerminated( int timeoutMSec, boolean terminateIfStillActive )
    {
        // Synchronized so that wait() can be called on this monitor. wait() releases the monitor,
        // which lets the job thread enter JobExecutionTerminated() and call notifyAll(). A timeout
        // of 0 waits with no limit. A negative timeout throws IllegalArgumentException, which is
        // not caught here.
        boolean success = false;

        try
        {
            if( m_Thread.isAlive() )
            {
                this.wait( timeoutMSec );
            }

            // next step is to check based on thread state...

            // "wait()" or "join()" should be used to avoid sleeping with response time
            //  but this is not reliable; the wait call may be released too soon!
            // so let's wait another 50msec for quitting thread and check then the thread state;
            //   Attention: even after thread was shut down and time was not sufficient
            //   it may come up again because the code may be in the switch from 'close' to 'exit');
            Thread.sleep( 50 );

            // If the thread has already ended before this call, the wait is skipped and only the
            // 50 ms check applies.
            if( m_Thread.isAlive() )
            {
                SVTrace.print( 1, "## ERROR in JobQueue.waitForThreadTerminated(): Thread not terminated within "
                               + timeoutMSec + " msec!" );
                if( terminateIfStillActive )
                {
                    SVTrace.print( 1, "## Thread will be killed!" );
                    // terminateNow() is re-entered on the monitor already held. The result stays
                    // false even if the thread stops afterwards.
                    terminateNow();
                }
            }
            else
            {
                success = true;
            }
        }
        catch( InterruptedException ex )
        {
            // ignore exception
        }

        // If the waiting caller is interrupted, this returns false and the interrupt status is not
        // restored.
        return success;
    } // waitForThreadTerminated()

    /**
     * run() method as required by interface Runnable
     */
    public void run()
    {
        try
        {
            // thread is running until terminated further job queuing and
            // all jobs are executed

            while( !m_Terminate || ( m_Queue.size() != 0 ) )
            {
                // wait for job to be executed...

                SVTrace.print( 4, "JobQueue.run(): check for new job in queue..." );
                SVTrace.print( 4, "JobQueue.run():   queue contents = " + m_Queue );
                // take() blocks while the queue is empty. Only this call can throw
                // InterruptedException, so an interrupt is noticed only while waiting here.
                Object jobData = m_Queue.take();

                SVTrace.print( 4, "JobQueue.run(): -> execute job with data=" + jobData );
                try
                {
                    // Only Exception is caught. An Error ends the thread without reaching
                    // JobExecutionTerminated(), so waiters wait out their full timeout.
                    OnJobExecution( jobData );
                }
                catch( Exception ex )
                {
                    // any exception from OnJobExecution() is only reported
                    // for information
                    SVTrace.printError( "JobQueue.run(): -> ## Exception in OnJobExecution(): " + ex );
                }
                m_AbortCurrentJob = false;

                // Called on the job thread each time the queue drains. A job inserted at the same
                // moment may keep it from being called.
                if( 0 == m_Queue.size() )
                {
                    OnJobQueueEmpty();
                }
            }
        }
        catch( InterruptedException ex )
        {
            // thread was interrupted by one of the terminate methods
            SVTrace.print( 4, "JobQueue.run(): -> job execution was interrupted!" );
            OnJobExecutionInterrupted();
        }

        // Reached on normal loop exit and after an interrupt. It wakes callers of
        // waitForThreadTerminated().
        JobExecutionTerminated();
    } // run()

    /**
     * get string representation of current job queue
     *   which means the stringrepresentation of all jobs in the job queue
     * @return job queue contents as string representation
     */
    @Override
    public String toString()
    {
        return( m_Queue.toString() );
    } // toString()

    /**
     * method is called when job execution thread is terminated
     */
    private synchronized void JobExecutionTerminated()
    {
        SVTrace.print( 4, "JobQueue.run(): -> job execution thread terminated!" );
        notifyAll();
    } // JobExecutionTerminated()

    /**
     * method which is called for job execution
     *   must be implemented by inherited class to perform the job execution
     *   note that an inherited class can check "getJobCount()" for 0
     *    to check if another job is queued for execution...
     * @param jobData is the object which initiated this method call
     * @see getJobCount()
     */
    protected abstract void OnJobExecution( Object jobData );

    /**
     * method is called when job execution was interrupted
     *   this happens when the job queue thread is interrupted by a terminate method
     *   a method implementation in the inherited class is OPTIONAL
     */
    protected void OnJobExecutionInterrupted()
    {
        // implementation in derived class OPTIONAL
    } // OnJobExecutionInterrupted()

    /**
     * method is called when job queue is emptied
     *   a method implementation in the inherited class is OPTIONAL
     */
    protected void OnJobQueueEmpty()
    {
        // implementation in derived class OPTIONAL
    } // OnJobQueueEmpty()
} // class JobQueue
