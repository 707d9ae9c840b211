package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;

public abstract class TintInitializer {
    /**
     * The colour a theme attribute resolves to, or 0 when the theme does not set it.
     */
    public static int resolveColor(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[] {attr});
        try {
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    /**
     * The disabled form of a theme colour: the colour list's disabled colour, or else the plain
     * colour at the theme's disabledAlpha.
     */
    public static int resolveThemeColor(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[] {attr});
        ColorStateList list;
        try {
            list = a.getColorStateList(0);
        } finally {
            a.recycle();
        }
        if (list != null && list.isStateful()) {
            return list.getColorForState(new int[] {-android.R.attr.state_enabled}, list.getDefaultColor());
        }
        TypedArray b = context.obtainStyledAttributes(new int[] {android.R.attr.disabledAlpha});
        float alpha;
        try {
            alpha = b.getFloat(0, 1.0f);
        } finally {
            b.recycle();
        }
        int color = resolveColor(context, attr);
        return ColorMath.withAlpha(color, Math.round(Color.alpha(color) * alpha));
    }
}
