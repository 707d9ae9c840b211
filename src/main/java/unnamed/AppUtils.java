package unnamed;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.graphics.ColorUtils;

import kotlin.UninitializedPropertyAccessException;

public final class AppUtils {

    /**
     * Throws for a lateinit property read before it was set.
     */
    public static void throwUninitialized(String name) {
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }

    /**
     * Mixes two ARGB colours; ratio 0 gives the first, 1 the second.
     */
    public static int blendColors(int color1, int color2, float ratio) {
        return ColorUtils.blendARGB(color1, color2, ratio);
    }

    /**
     * The colour a theme attribute of the context points at.
     */
    public static int resolveColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            throw new IllegalArgumentException("The theme of " + context + " has no value for attribute "
                    + context.getResources().getResourceName(attr));
        }
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }
}
