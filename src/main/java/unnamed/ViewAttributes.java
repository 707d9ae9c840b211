/*
 * Reads a view's styled XML attributes into four fields. readAttributes overwrites only the fields
 * whose attributes are present.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class ViewAttributes {
    public float ratio;
    public int mode;
    public int count;
    public float speed;

    public final void readAttributes(Context context, AttributeSet attributeSet) {
        // Each field's current value serves as the default, so an absent attribute leaves that
        // field unchanged. Index 1 sets speed, 0 mode, 4 count and 3 ratio; any other index is
        // skipped.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleables.viewAttrs);
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            if (index != 1) {
                if (index != 0) {
                    if (index != 4) {
                        if (index == 3) {
                            this.ratio = obtainStyledAttributes.getFloat(index, this.ratio);
                        }
                    } else {
                        this.count = obtainStyledAttributes.getInt(index, this.count);
                    }
                } else {
                    this.mode = obtainStyledAttributes.getInt(index, this.mode);
                    // Map the raw attribute value to its mode constant.
                    this.mode = ModeTable.modes[this.mode];
                }
            } else {
                this.speed = obtainStyledAttributes.getFloat(index, this.speed);
            }
        }
        // The array is recycled only after the loop; no values may be read from it afterwards.
        obtainStyledAttributes.recycle();
    }
}
