package unnamed;

import android.view.KeyEvent;

/**
 * Dispatches a key event past the component's own key handling.
 */
public interface KeyDispatchTarget {
    boolean superDispatchKeyEvent(KeyEvent keyEvent);
}
