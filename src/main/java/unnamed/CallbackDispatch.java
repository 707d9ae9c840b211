/*
 * A Runnable that reports one load outcome to every listener in the list, in list order.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Tells init callbacks how loading ended: load state 1 means loaded, any other state failed.
 */
public final class CallbackDispatch implements Runnable {
    public interface Listener {
        void onInitialized();

        void onFailed(Throwable throwable);
    }

    public final ArrayList callbacks;
    public final int loadState;
    public final Throwable throwable;

    public CallbackDispatch(ArrayList callbacks, int loadState, Throwable throwable) {
        this.callbacks = callbacks;
        this.loadState = loadState;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        // All listeners get the same branch: with loadState 1 each gets onInitialized; with, say,
        // 2 each gets onFailed with the one stored throwable.
        for (int i = 0; i < callbacks.size(); i++) {
            Listener listener = (Listener) callbacks.get(i);
            if (loadState == 1) {
                listener.onInitialized();
            } else {
                listener.onFailed(throwable);
            }
        }
    }
}
