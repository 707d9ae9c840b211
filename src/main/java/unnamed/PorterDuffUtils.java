package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Build;

public abstract class PorterDuffUtils {
    /**
     * A VectorDrawable on API 21 keeps a stale tint until its state changes once, so the state is
     * flipped and put back.
     */
    public static void fixDrawable(Drawable drawable) {
        if (Build.VERSION.SDK_INT == 21 && "android.graphics.drawable.VectorDrawable".equals(drawable.getClass().getName())) {
            int[] state = drawable.getState();
            if (state == null || state.length == 0) {
                drawable.setState(new int[] {android.R.attr.state_checked});
            } else {
                drawable.setState(new int[0]);
            }
            drawable.setState(state);
        }
    }
}
