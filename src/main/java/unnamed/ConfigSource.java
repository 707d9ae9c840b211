package unnamed;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

/**
 * The emoji setup: the processor's span factory and default-style flag, and the load failure path.
 */
public class ConfigSource extends LoadCoordinator {
    public final Object processorConfig;
    public final boolean processorFlags;

    public ConfigSource(Object processorConfig, boolean processorFlags) {
        this.processorConfig = processorConfig;
        this.processorFlags = processorFlags;
    }

    /**
     * Marks the load failed and tells every waiting callback on the main thread.
     */
    public void onLoadFailed(Throwable throwable) {
        ArrayList callbacks = new ArrayList();
        ((ReadWriteLock) lock).writeLock().lock();
        try {
            loadState = 2;
            callbacks.addAll(pendingCallbacks);
            pendingCallbacks.clear();
        } finally {
            ((ReadWriteLock) lock).writeLock().unlock();
        }
        mainHandler.post(new CallbackDispatch(callbacks, loadState, throwable));
    }
}
