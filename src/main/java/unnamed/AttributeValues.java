/*
 * Reads a fixed set of styled XML attributes into public fields. readAttributes obtains a
 * TypedArray for StyleableAttrs.ATTRS and walks only the indices actually present. ATTR_MAP turns
 * each styleable index into a case number for the switch. Each stored value uses the field's
 * current value as its default, so attributes absent from the XML leave earlier values untouched.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;

public final class AttributeValues {
    public final static SparseIntArray ATTR_MAP = new SparseIntArray();

    // maps styleable indices to the cases handled in readAttributes
    static {
        // SparseIntArray.get returns 0 for an index that was never appended, and no case handles
        // 0, so an unmapped styleable index is skipped.
        ATTR_MAP.append(3, 1);
        ATTR_MAP.append(5, 2);
        ATTR_MAP.append(9, 3);
        ATTR_MAP.append(2, 4);
        ATTR_MAP.append(1, 5);
        ATTR_MAP.append(0, 6);
        ATTR_MAP.append(4, 7);
        ATTR_MAP.append(8, 8);
        ATTR_MAP.append(7, 9);
        ATTR_MAP.append(6, 10);
    }

    public int style;
    public int position;
    public float radius;
    public float rotation;
    public int color;
    public float alpha;
    public int visibility;
    public int resourceId;
    public java.lang.String stringValue;

    public final void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableAttrs.ATTRS);
        int indexCount = obtainStyledAttributes.getIndexCount();
        // getIndexCount counts only the attributes set in the XML or style, not every entry in
        // ATTRS.
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            switch (ATTR_MAP.get(index)) {
                case 1:
                    this.radius = obtainStyledAttributes.getFloat(index, this.radius);
                    break;
                case 2:
                    this.style = obtainStyledAttributes.getInt(index, this.style);
                    break;
                case 3:
                    if (obtainStyledAttributes.peekValue(index).type == 3) {
                        obtainStyledAttributes.getString(index);
                    } else {
                        java.lang.String name = CurveNames.NAMES[obtainStyledAttributes.getInteger(index, 0)];
                    }
                    break;
                case 4:
                    obtainStyledAttributes.getInt(index, 0);
                    break;
                case 5:
                    this.color = AttrHelper.readResourceId(obtainStyledAttributes, index, this.color);
                    break;
                case 6:
                    this.position = obtainStyledAttributes.getInteger(index, this.position);
                    break;
                case 7:
                    this.alpha = obtainStyledAttributes.getFloat(index, this.alpha);
                    break;
                case 8:
                    this.visibility = obtainStyledAttributes.getInteger(index, this.visibility);
                    break;
                case 9:
                    this.rotation = obtainStyledAttributes.getFloat(index, this.rotation);
                    break;
                case 10:
                    // TypedValue type 1 is TYPE_REFERENCE and type 3 is TYPE_STRING, so a
                    // reference sets resourceId directly and a string sets stringValue.
                    int type = obtainStyledAttributes.peekValue(index).type;
                    if (type == 1) {
                        this.resourceId = obtainStyledAttributes.getResourceId(index, -1);
                        break;
                    } else if (type != 3) {
                        obtainStyledAttributes.getInteger(index, this.resourceId);
                        break;
                    } else {
                        this.stringValue = obtainStyledAttributes.getString(index);
                        // A resource id is resolved only when a slash appears after the first
                        // character; for example "a/b" gives indexOf 1 and is resolved, while "/b"
                        // gives 0 and only stringValue is kept.
                        if (this.stringValue.indexOf("/") <= 0) {
                            break;
                        } else {
                            this.resourceId = obtainStyledAttributes.getResourceId(index, -1);
                            break;
                        }
                    }
            }
        }
        // The TypedArray is returned to the pool after the loop and must not be read afterwards.
        obtainStyledAttributes.recycle();
    }
}
