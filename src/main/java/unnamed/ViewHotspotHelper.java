/*
 * Static helper that passes a hotspot point on to View.drawableHotspotChanged for the given view.
 */
package unnamed;

import android.view.View;

public abstract class ViewHotspotHelper {
    public static void setDrawableHotspot(View view, float x, float y) {
        view.drawableHotspotChanged(x, y);
    }
}
