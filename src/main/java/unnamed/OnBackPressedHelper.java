/*
 * Wraps a back callback with a ViewBinder state that is built lazily. Registering passes two
 * BackCallback objects to that state's binder, and handleBack runs the state's input processing.
 */
package unnamed;

import android.window.OnBackInvokedDispatcher;

public final class OnBackPressedHelper {
    public final Runnable callback;
    public final LazyValue stateHolder;

    public OnBackPressedHelper(Runnable runnable) {
        this.callback = runnable;
        CallbackNode callbackNode = new CallbackNode(1, this);
        // The state is created on the first getState call, not here.
        this.stateHolder = new LazyValue(callbackNode);
    }

    public final ViewBinder getState() {
        return (ViewBinder) this.stateHolder.getValue();
    }

    public final void registerCallbacks(OnBackInvokedDispatcher dispatcher) {
        getState().binder.register(new BackCallback(dispatcher, 0), 1);
        getState().binder.register(new BackCallback(dispatcher, 1000000), 0);
    }

    /** A back press: dispatched through the state's input like any other back. */
    public final void handleBack() {
        getState().processInput();
    }
}
