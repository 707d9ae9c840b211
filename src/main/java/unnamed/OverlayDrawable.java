package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/**
 * A drawable shown in a host view's overlay while an animation runs.
 */
public class OverlayDrawable extends DrawableWrapper {
    public OverlayDrawable(Drawable drawable) {
        super(drawable);
    }
}
