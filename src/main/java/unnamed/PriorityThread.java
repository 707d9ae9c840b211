/*
 * Named thread that sets its own Android thread priority to 10 inside run, before the task
 * executes.
 */
package unnamed;

public final class PriorityThread extends Thread {
    public final int priority = 10;

    public PriorityThread(Runnable runnable) {

        super(runnable,"fonts-androidx");
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(this.priority);
        super.run();
    }
}
