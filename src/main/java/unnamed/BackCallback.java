package unnamed;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * Back input from the platform: a callback for the window's OnBackInvokedDispatcher at the given
 * priority that processes the back gesture when it completes.
 */
public final class BackCallback extends DispatchableInput implements OnBackInvokedCallback {
    public final OnBackInvokedDispatcher dispatcher;
    public final int priority;

    public BackCallback(OnBackInvokedDispatcher dispatcher, int priority) {
        this.dispatcher = dispatcher;
        this.priority = priority;
    }

    @Override
    public void onBackInvoked() {
        processInput();
    }
}
