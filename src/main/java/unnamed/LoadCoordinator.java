package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Load state of the emoji data (0 loading, 1 loaded, 2 failed) and the callbacks waiting for it.
 */
public class LoadCoordinator {
    public final Object lock = new ReentrantReadWriteLock();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ArrayList pendingCallbacks = new ArrayList();
    public volatile int loadState;
}
