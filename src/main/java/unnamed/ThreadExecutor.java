/*
 * Executor that starts a new, unpooled Thread for every task, so tasks run concurrently without
 * limit.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ThreadExecutor implements Executor {
    @Override // java.util.concurrent.Executor
    public final void execute(java.lang.Runnable runnable) {
        new java.lang.Thread(runnable).start();
    }
}
