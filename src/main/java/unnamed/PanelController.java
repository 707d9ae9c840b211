package unnamed;

import android.view.KeyEvent;

/**
 * Owner of a window's panels: gets their key events first and closes them.
 */
public interface PanelController {
    boolean dispatchKeyEvent(KeyEvent keyEvent);

    Object getPanelState(int featureId);

    void closePanel(Object panelState, boolean doCallback);
}
