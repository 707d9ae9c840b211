/*
 * A content frame for a panel that offers key events to its controller first and closes the panel
 * when a touch starts outside its bounds.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

public final class PanelDecorView extends ContentFrameLayout {
    public final PanelController mController;

    public PanelDecorView(PanelController controller, ThemedContext context) {
        super(context);
        mController = controller;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        return mController.dispatchKeyEvent(keyEvent) || super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final void setBackgroundResource(int i) {
        // Loads the drawable through the context's getDrawable.
        setBackgroundDrawable(getContext().getDrawable(i));
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            // A 5-pixel margin around the view still counts as inside. On a 100x100 view, a down
            // at x=-3 is kept, while one at x=106 closes the panel.
            if (x < -5 || y < -5 || x > getWidth() + 5 || y > getHeight() + 5) {
                PanelController controller = mController;
                // Panel 0 is closed and the touch is consumed, so children never receive it.
                controller.closePanel(controller.getPanelState(0), true);
                return true;
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }
}
