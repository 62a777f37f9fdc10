/*
 * Drives a subclass of SVJobQueue whose handler records each job it runs, so each test can compare
 * the order in which jobs ran. Two latches let a test stop a "hold" job on the queue's thread:
 * m_Holding tells the test the job has started, and m_Release lets the job finish. Each test ends
 * with waitForThreadTerminated before reading the record.
 */
package com.raltarel.serverview.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

/**
 * SVJobQueue runs its jobs in order and stops as its terminate methods say.
 */
public class SVJobQueueTest
{
	/** Records its jobs; job "hold" waits until released (or interrupted). */
	static class RecordingQueue extends SVJobQueue
	{
		/**
		 * Written on the queue's thread and read by a test only after waitForThreadTerminated has
		 * returned true.
		 */
		final List<Object> m_Done = new ArrayList<Object>();
		final CountDownLatch m_Holding = new CountDownLatch(1), m_Release = new CountDownLatch(1);

		RecordingQueue() {
			super("RecordingQueue");
		}

		@Override
		protected void OnJobExecution(Object job) {
			// An interrupted hold still records itself after "interrupted", which gives the order
			// interrupted, hold.
			if ("hold".equals(job)) {
				m_Holding.countDown();
				try {
					m_Release.await();
				} catch (InterruptedException e) {
					m_Done.add("interrupted");
				}
			}
			m_Done.add(job);
		}
	}

	@Test
	public void queuedJobsRunInOrderBeforeTheQueueStops() throws Exception {
		RecordingQueue queue = new RecordingQueue();
		// Jobs inserted before start wait in the queue and run first, in the order they were
		// inserted.
		queue.insertJob("a");
		queue.insertJob("b");
		queue.start();
		queue.insertJob("c");
		queue.terminateAfterProcessingCurrentlyQueuedJobs();

		// Once termination is requested, insertJob refuses new jobs and returns false.
		assertFalse(queue.insertJob("late"));
		assertTrue(queue.waitForThreadTerminated(5000));
		assertEquals(Arrays.asList("a", "b", "c"), queue.m_Done);
	}

	@Test
	public void terminateAfterCurrentJobDropsTheQueuedOnes() throws Exception {
		RecordingQueue queue = new RecordingQueue();
		queue.start();
		queue.insertJob("hold");
		queue.insertJob("skipped");
		// Waiting here makes terminate arrive while hold runs and skipped is still queued.
		queue.m_Holding.await();
		queue.terminateAfterProcessingCurrentJob();
		// Released only after terminate, so hold ends normally and the queue stops without running
		// skipped.
		queue.m_Release.countDown();

		assertTrue(queue.waitForThreadTerminated(5000));
		assertEquals(Arrays.asList("hold"), queue.m_Done);
	}

	@Test
	public void terminateNowInterruptsTheCurrentJob() throws Exception {
		RecordingQueue queue = new RecordingQueue();
		queue.start();
		queue.insertJob("hold");
		queue.insertJob("skipped");
		queue.m_Holding.await();
		// The thread is blocked in m_Release.await, which is never released here, so only the
		// interrupt ends hold.
		queue.terminateNow();

		assertTrue(queue.waitForThreadTerminated(5000));
		assertEquals(Arrays.asList("interrupted", "hold"), queue.m_Done);
	}
}
