/*
 * When the popup's list starts a touch scroll, runs the popup's resize runnable at once. This is
 * skipped when the input-method mode is 2 or the window has no content view.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.PopupWindow;

public final class PopupScrollListener implements AbsListView.OnScrollListener
{
    public final ListPopup popup;
    
    public PopupScrollListener(final ListPopup popup) {
        this.popup = popup;
    }
    
    @Override
    public final void onScroll(final AbsListView absListView, final int n, final int n2, final int n3) {
    }
    
    @Override
    public final void onScrollStateChanged(final AbsListView absListView, final int n) {
        final ListPopup popup = this.popup;
        final ViewRunnable resizeRunnable = popup.resizeRunnable;
        final PopupWindow popupWindow = popup.popupWindow;
        // 1 is SCROLL_STATE_TOUCH_SCROLL, 2 is INPUT_METHOD_NOT_NEEDED
        if (n != 1) {
            return;
        }
        if (popupWindow.getInputMethodMode() == 2) {
            return;
        }
        if (popupWindow.getContentView() != null) {
            // Removing any queued run first makes it run now and not again later from the handler.
            popup.handler.removeCallbacks(resizeRunnable);
            resizeRunnable.run();
        }
    }
}
