package unnamed;

import android.content.res.TypedArray;
import android.util.TypedValue;

/**
 * Attribute helpers of the constraint layout readers (StyleAttributeReader).
 */
public final class AttrHelper {
    private AttrHelper() {
    }

    /** The id a constraint names: a resource reference, or else the plain integer (-1 for none). */
    public static int readResourceId(TypedArray a, int index, int defaultValue) {
        int id = a.getResourceId(index, defaultValue);
        if (id == -1) {
            id = a.getInt(index, -1);
        }
        return id;
    }

    /**
     * Reads layout_constraintWidth (orientation 0) or layout_constraintHeight (1): a dimension; one
     * of the sizes wrap (-4: wrap content, held to the constraints), match_constraint (-3: 0),
     * wrap_content (-2) or match_parent (-1); or a string "ratio=...", "weight=..." or
     * "parent=..." (a percent of the parent, from 0 to 1), each of which leaves the size 0.
     */
    public static void applyOption(StyleAttributeReader reader, TypedArray a, int index, int orientation) {
        int size = 0;
        boolean constrained = false;
        TypedValue value = a.peekValue(index);
        if (value.type == TypedValue.TYPE_DIMENSION) {
            size = a.getDimensionPixelSize(index, 0);
        } else if (value.type == TypedValue.TYPE_STRING) {
            applyOptionString(reader, a.getString(index), orientation);
            return;
        } else {
            int kind = a.getInt(index, 0);
            if (kind == -4) {
                size = -2;
                constrained = true;
            } else if (kind == -2 || kind == -1) {
                size = kind;
            }
        }
        if (orientation == 0) {
            reader.width = size;
            reader.constrainedWidth = constrained;
        } else {
            reader.height = size;
            reader.constrainedHeight = constrained;
        }
    }

    private static void applyOptionString(StyleAttributeReader reader, String option, int orientation) {
        if (option == null) {
            return;
        }
        int equal = option.indexOf('=');
        if (equal <= 0 || equal >= option.length() - 1) {
            return;
        }
        String key = option.substring(0, equal).trim();
        String text = option.substring(equal + 1).trim();
        if (text.isEmpty()) {
            return;
        }
        if ("ratio".equalsIgnoreCase(key)) {
            if (orientation == 0) {
                reader.width = 0;
            } else {
                reader.height = 0;
            }
            reader.dimensionRatio = text;
        } else if ("weight".equalsIgnoreCase(key)) {
            try {
                float weight = Float.parseFloat(text);
                if (orientation == 0) {
                    reader.width = 0;
                    reader.horizontalWeight = weight;
                } else {
                    reader.height = 0;
                    reader.verticalWeight = weight;
                }
            } catch (NumberFormatException e) {
                // not a number: ignored
            }
        } else if ("parent".equalsIgnoreCase(key)) {
            try {
                float percent = Math.max(0.0f, Math.min(1.0f, Float.parseFloat(text)));
                if (orientation == 0) {
                    reader.width = 0;
                    reader.widthPercent = percent;
                } else {
                    reader.height = 0;
                    reader.heightPercent = percent;
                }
            } catch (NumberFormatException e) {
                // not a number: ignored
            }
        }
    }
}
