/*
 * Runs a listener task either on the calling thread or on the Swing event thread, depending on the
 * calling thread. The constructor records the constructing thread and its thread group. run()
 * executes the task at once on the event thread, on the constructing thread, or on a thread from a
 * different group. Otherwise it blocks in invokeAndWait until the event thread has run it.
 */
package com.raltarel.serverview.beans.svservertree.serverlist;

import javax.swing.SwingUtilities;

public abstract class AbstractServerListModelListener implements ServerListModelListener {
    /**
     * Field initializers run during construction, so this holds the thread that created the
     * listener.
     */
    protected Thread firstThread = Thread.currentThread();
    protected ThreadGroup firstThreadGroup = null;

    public AbstractServerListModelListener() {
        try {
            firstThreadGroup = firstThread.getThreadGroup();
        }
        catch(Exception e) {
            System.out.println(e);
        }
    }

    public void run(Runnable run) {
        // The event-thread check must come first, because invokeAndWait cannot be called from the
        // event dispatch thread.
        if (SwingUtilities.isEventDispatchThread()) {
            run.run();
        }
        else {
            Thread currentThread = Thread.currentThread();
            if (currentThread == firstThread) {
                run.run();
            }
            else {
                ThreadGroup currentThreadGroup = null;
                if (firstThreadGroup != null) {
                    try {
                        currentThreadGroup = currentThread.getThreadGroup();
                    }
                    catch(Exception e) {
                        System.out.println(e);
                        System.out.println("## first Thread/ThreadGroup: "+firstThread+" / "+firstThreadGroup);
                        System.out.println("## this  Thread: "+currentThread);
                    }
                }
                // If reading the current group failed, it stays null and differs from a non-null
                // recorded group, so the task runs directly. If both groups are null, they compare
                // equal and the task goes to the event thread.
                if (currentThreadGroup != firstThreadGroup) {
                    run.run();
                }
                else {
                    try {
                        // Blocks until the event thread has finished the task. Any exception from
                        // the wait or the task is printed and not rethrown.
                        SwingUtilities.invokeAndWait(run);
                    }
                    catch(Exception e) {
                        System.out.println(e);
                    }
                }
            }
        }
    }
}
