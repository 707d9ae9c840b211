/*
 * Static pass-throughs to the PopupWindow epicenter-bounds and clip-to-screen setters, which exist
 * from API level 29.
 */
package unnamed;

import android.graphics.Rect;
import android.widget.PopupWindow;

public abstract class PopupWindowApi29 {

    public static void setEpicenterBounds(PopupWindow popupWindow, Rect epicenterBounds) {
        popupWindow.setEpicenterBounds(epicenterBounds);
    }

    public static void setClippedToScreen(PopupWindow popupWindow, boolean clippedToScreen) {
        popupWindow.setIsClippedToScreen(clippedToScreen);
    }
}
