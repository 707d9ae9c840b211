package unnamed;

import java.util.concurrent.Executors;

public final class TaskExecutor extends BaseExecutor {

    public static volatile TaskExecutor instance;

    public final java.lang.Object lock;

    // Kind 1 holds a plain lock object; any other kind wraps a kind-1 executor.
    public TaskExecutor(int kind) {
        super();
        switch (kind) {
            case 1:
                this.lock = new java.lang.Object();
                Executors.newFixedThreadPool(4, new WorkerThreadFactory());
                break;
            default:
                // Any kind other than 1 stores a nested kind-1 executor as its lock, so lock is
                // never null.
                this.lock = new TaskExecutor(1);
                break;
        }
    }
}
