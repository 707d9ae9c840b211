/*
 * Lazily creates one process-wide instance that wraps the shared DrawableManager, installs a
 * DrawableDelegate on it, and then serves drawable lookups through that manager. getInstance and
 * initialize run the same setup under the class lock; the first call creates the instance and
 * later calls reuse it. tintDrawable does not depend on the instance: it turns a TintInfo's tint
 * list and mode into a color filter for a given state set, or clears the filter when neither is
 * set.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public final class DrawableTintManager {
    public static final PorterDuff.Mode DEFAULT_TINT_MODE = PorterDuff.Mode.SRC_IN;
    public static DrawableTintManager sInstance;
    public DrawableManager mResourceHelper;

    /**
     * A static synchronized method already locks the class, so the inner block re-enters the same
     * monitor.
     */
    public static synchronized DrawableTintManager getInstance() {
        DrawableTintManager s;

        synchronized (DrawableTintManager.class) {
            if (sInstance == null) {
                DrawableTintManager s2 = new DrawableTintManager();
                sInstance = s2;
                s2.mResourceHelper = DrawableManager.get();
                DrawableTintManager s3 = sInstance;
                DrawableDelegate delegate = new DrawableDelegate();
                DrawableManager manager = s3.mResourceHelper;
                // The delegate is installed while holding the manager's own monitor.
                synchronized (manager) {
                    manager.delegate = delegate;
                }
            }
            s = sInstance;
        }
        return s;
    }

    public final synchronized Drawable getDrawable(Context context, int i) {
        Drawable drawable = this.mResourceHelper.getDrawable(context, i);
        return drawable;
    }

    public static void tintDrawable(Drawable drawable, TintInfo tintInfo, int[] iArr) {
        PorterDuff.Mode mode = DrawableManager.DEFAULT_TINT_MODE;
        int[] state = drawable.getState();
        // A drawable is tinted only when mutate() returns that same drawable; otherwise the call
        // has no effect.
        if (drawable.mutate() == drawable) {
            if ((drawable instanceof LayerDrawable) && drawable.isStateful()) {
                // Setting an empty state and then restoring the saved one makes a stateful
                // LayerDrawable re-evaluate its state.
                drawable.setState(new int[0]);
                drawable.setState(state);
            }
            if (tintInfo.mHasTintList || tintInfo.mHasTintMode) {
                ColorStateList colorStateList = null;
                PorterDuff.Mode mode2 = null;
                // A missing tint mode falls back to the default mode. A missing tint list yields a
                // null filter, which removes any existing one. The color is the list's entry for
                // the given states, or 0 when none matches.
                colorStateList = tintInfo.mHasTintList ? tintInfo.mTintList : null;
                if (tintInfo.mHasTintMode) {
                    mode2 = tintInfo.mTintMode;
                } else {
                    mode2 = DrawableManager.DEFAULT_TINT_MODE;
                }
                drawable.setColorFilter((colorStateList == null || mode2 == null) ? null : DrawableManager.getPorterDuffColorFilter(
                        colorStateList.getColorForState(iArr, 0), mode2));
                return;
            }
            // When neither a tint list nor a mode is set, any filter applied earlier is removed.
            drawable.clearColorFilter();
        }
    }

    public static synchronized void initialize() {
        synchronized (DrawableTintManager.class) {
            if (sInstance == null) {
                DrawableTintManager s = new DrawableTintManager();
                sInstance = s;
                s.mResourceHelper = DrawableManager.get();
                DrawableTintManager s2 = sInstance;
                DrawableDelegate delegate = new DrawableDelegate();
                DrawableManager manager = s2.mResourceHelper;
                synchronized (manager) {
                    manager.delegate = delegate;
                }
            }
        }
    }
}
