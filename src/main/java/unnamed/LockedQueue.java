/*
 * Bundles a lock object with a pending list and a running flag, all created by the constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class LockedQueue
{
    public final Object lock;
    public final ArrayList pending;
    public boolean running;
    
    public LockedQueue(final Executor executor, final QueueCallback callback) {
        // getClass throws NullPointerException for a null executor.
        executor.getClass();
        this.lock = new Object();
        this.pending = new ArrayList();
    }
}
