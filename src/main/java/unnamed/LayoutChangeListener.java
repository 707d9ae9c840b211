/*
 * On each layout change of the view it listens to, stores the view's screen x position and its
 * window's visible display frame in the owning AnchorTracker.
 */
package unnamed;

import android.view.View;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final AnchorTracker owner;

    public LayoutChangeListener(AnchorTracker owner) {
        this.owner = owner;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        this.owner.screenX = location[0];
        // Fills the owner's existing Rect in place instead of storing a new one.
        view.getWindowVisibleDisplayFrame(this.owner.visibleFrame);
    }
}
