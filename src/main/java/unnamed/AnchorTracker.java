package unnamed;

import android.graphics.Rect;

/**
 * Where a popup's anchor last was: its x on screen and the visible frame of its window, as
 * LayoutChangeListener records them on each layout.
 */
public class AnchorTracker {
    public int screenX;
    public final Rect visibleFrame = new Rect();
}
