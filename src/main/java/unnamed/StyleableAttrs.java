package unnamed;

import com.valrivex.hey.R;

/**
 * The attribute table AttributeValues reads (the Motion styleable of res/values/lib_attrs.xml).
 */
public final class StyleableAttrs {
    public static final int[] ATTRS = R.styleable.Motion;

    private StyleableAttrs() {
    }
}
