package unnamed;

import com.valrivex.hey.R;

/**
 * The attribute table StyleAttributeReader reads (the constraint Layout styleable of
 * res/values/lib_attrs.xml, whose indices public.xml keeps as the reader expects).
 */
public final class Styleable {
    public static final int[] ATTRS = R.styleable.Layout;

    private Styleable() {
    }
}
