/*
 * Registers back-navigation callbacks when the observed owner reaches its create event, handing
 * the owner's platform back dispatcher to the helper.
 */
package unnamed;

import android.window.OnBackInvokedDispatcher;

public final class BackCallbackObserver implements EventCallback {
    public final Event mOwner;
    public final OnBackPressedHelper mRegistry;

    public BackCallbackObserver(OnBackPressedHelper registry, Event owner) {
        mRegistry = registry;
        mOwner = owner;
    }

    @Override
    public final void dispatch(Provider source, LifecycleEvent event) {
        // All other lifecycle events are ignored.
        if (event == LifecycleEvent.ON_CREATE) {
            OnBackInvokedDispatcher onBackInvokedDispatcher = mOwner.getOnBackInvokedDispatcher();
            // Calling getClass() acts as a null check, so a null dispatcher throws here before it
            // can reach the helper.
            onBackInvokedDispatcher.getClass();
            mRegistry.registerCallbacks(onBackInvokedDispatcher);
        }
    }
}
