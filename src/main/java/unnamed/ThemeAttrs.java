/*
 * Holds public constant int arrays and one helper that reads a boolean from a Context's current
 * theme. The arrays are declared final, but Java fixes only the reference, so any code holding one
 * can overwrite entries that every other user then sees.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;

public abstract class ThemeAttrs {
    /**
     * Within each array the values are in ascending order.
     */
    public static final int[] attrs = {16842948, 16842987, 16842993, 2130903556, 2130903557, 2130903558, 2130903559,
            2130903560, 2130903741, 2130904063, 2130904132, 2130904143};

    public static final int[] ATTRS_BASE = {16843039, 16843040, 16843840, 2130903120, 2130903146, 2130903147, 2130903148,
            2130903149, 2130903150, 2130903151, 2130903153, 2130903154, 2130903155, 2130903156, 2130903617, 2130903840,
            2130903841, 2130903842, 2130904002, 2130904004, 2130904005, 2130904009, 2130904084, 2130904095, 2130904107};
    public static final int[] ATTRS_EXTRA = {2130903205, 2130903206, 2130903207, 2130903208, 2130903209, 2130903210,
            2130903211, 2130903212, 2130903213, 2130903214, 2130903215};
    /**
     * ATTRS_SINGLE repeats the first entry of ATTRS_PAIR, both entries of ATTRS_SMALL also appear
     * in ATTRS_SHAPE, and ATTRS_ELEVATION holds the last of them.
     */
    public static final int[] ATTRS_PAIR = {2130903144, 2130903145};
    public static final int[] ATTRS_SINGLE = {2130903144};
    public static final int[] ATTRS_INSET = {2130903113, 2130903114, 2130903115, 2130903116, 2130903120};
    public static final int[] ATTRS_TEXT = {16843296, 16843916, 2130903476, 2130904120, 2130904121, 2130904122, 2130904123};
    public static final int[] ATTRS_LAYOUT = {16842964, 16843014, 16843191, 16843192, 16843193, 16843194, 16843237,
            2130903120, 2130903121, 2130903406, 2130903484, 2130903658, 2130903660, 2130903662, 2130903663, 2130903665,
            2130903666, 2130903998, 2130904064, 2130904084, 2130904095, 2130904167, 2130904168, 2130904350};
    public static final int[] ATTRS_STATE = {16843237, 2130903200, 2130903225, 2130903227, 2130903228, 2130903229,
            2130903230, 2130904064, 2130904084, 2130904095, 2130904157, 2130904167, 2130904168};
    public static final int[] ATTRS_SHAPE = {16843015, 2130903185, 2130903187, 2130903189, 2130903190, 2130903195,
            2130903216, 2130903232, 2130903502, 2130903509, 2130904400};
    public static final int[] ATTRS_SMALL = {2130903195, 2130904400};
    /**
     * Both ATTRS_FOCUS values also appear in ATTRS_BASE, ATTRS_LAYOUT, ATTRS_STATE and ATTRS_ICON.
     */
    public static final int[] ATTRS_FOCUS = {2130904084, 2130904095};
    public static final int[] ATTRS_STROKE = {2130903433, 2130904166};
    public static final int[] ATTRS_TINT = {16843958, 16844144, 16844159, 2130903610, 2130903815};
    public static final int[] ATTRS_RIPPLE = {16842804, 16844159, 2130903815};
    public static final int[] ATTRS_CHECKED = {2130903917, 2130904401};
    public static final int[] ATTRS_CHECK = {2130903152};
    public static final int[] ATTRS_MOTION = {2130903401, 2130903402, 2130903403, 2130903404, 2130903405, 2130903407,
            2130903408, 2130903409, 2130903410, 2130903411};
    /**
     * The first five entries of ATTRS_ICON match the first five of ATTRS_BASE.
     */
    public static final int[] ATTRS_ICON = {16843039, 16843040, 16843840, 2130903120, 2130903146, 2130903400, 2130904084,
            2130904095};
    public static final int[] ATTRS_MISC = {16842766, 16842788, 16842948, 16843078, 16843486, 16843487, 2130903217,
            2130903631, 2130903632, 2130903729, 2130903732, 2130903918, 2130904306, 2130904307, 2130904308, 2130904313,
            2130904314, 2130904315, 2130904319, 2130904320, 2130904321, 2130904322, 2130904323, 2130904327, 2130904328,
            2130904329, 2130904330, 2130904364, 2130904365, 2130904366, 2130904368, 2130904372, 2130904373, 2130904374,
            2130904375, 2130904376, 2130904377, 2130904378, 2130904379, 2130904381, 2130904383};
    public static final int[] ATTRS_ELEVATION = {2130904400};
    public static final int[] ATTRS_ANIM = {16842804, 2130903499, 2130903500};
    public static final int[] ATTRS_TEXT_APPEARANCE = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087,
            2130903120, 2130904112};

    /**
     * The boolean a theme attribute holds, or defaultValue when the theme has no boolean for it.
     */
    public static boolean resolveBoolean(Context context, int attr, boolean defaultValue) {
        TypedValue value = new TypedValue();
        // Passing true makes resolveAttribute follow references to their final value. The result
        // is used only when the attribute resolves to a boolean, so an undefined attribute, or one
        // that holds a color, falls back to defaultValue. Any nonzero data counts as true.
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return defaultValue;
    }
}
