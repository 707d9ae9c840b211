package unnamed;

import android.content.Context;
import android.util.TypedValue;

public abstract class ThemeAttrs {
    /**
     * The array is public and mutable, so a write to any element is seen by every reader.
     */
    public static final int[] attrs = {16842948, 16842987, 16842993, 2130903556, 2130903557, 2130903558, 2130903559,
            2130903560, 2130903741, 2130904063, 2130904132, 2130904143};

    /**
     * The boolean a theme attribute holds, or defaultValue when the theme has no boolean for it.
     */
    public static boolean resolveBoolean(Context context, int attr, boolean defaultValue) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return defaultValue;
    }
}
