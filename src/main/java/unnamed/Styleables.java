package unnamed;

import com.valrivex.hey.R;

/**
 * Attribute arrays read by the fragment inflater and by ViewAttributes (a view's property set).
 */
public final class Styleables {
    public static final int[] FRAGMENT = R.styleable.Fragment;
    public static final int[] viewAttrs = R.styleable.PropertySet;
}
