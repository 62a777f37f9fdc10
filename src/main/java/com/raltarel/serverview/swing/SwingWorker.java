package com.raltarel.serverview.swing;

import javax.swing.SwingUtilities;

/**
 * Class <CODE>SwingWorker</CODE> runs construct() in a thread of its own
 * and then finished() on the event dispatching thread.
 */
public abstract class SwingWorker
{
	/**
	 * Does the work; runs in the worker thread.
	 * @return the result
	 */
	public abstract Object construct();

	/**
	 * Called on the event dispatching thread after construct() has returned.
	 */
	public void finished()
	{
	}

	/**
	 * Starts the worker thread.
	 */
	public void start()
	{
		new Thread(new Runnable()
		{
			public void run()
			{
				construct();
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						finished();
					}
				});
			}
		}, "SwingWorker").start();
	}
}
