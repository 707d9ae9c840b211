package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

import java.util.ArrayList;

/**
 * A drawable tinted from its targets' tint states while an animation runs (AnimatorCallbacks kind
 * 1); the tint goes to the wrapped drawable.
 */
public class TintAnimatedDrawable extends DrawableWrapper {
    public final ArrayList tintTargets = new ArrayList();

    public TintAnimatedDrawable(Drawable drawable) {
        super(drawable);
    }
}
