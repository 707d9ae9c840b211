package unnamed;

import android.window.OnBackInvokedDispatcher;

/**
 * An owner of back dispatch, such as an activity.
 */
public interface Event {
    OnBackInvokedDispatcher getOnBackInvokedDispatcher();
}
