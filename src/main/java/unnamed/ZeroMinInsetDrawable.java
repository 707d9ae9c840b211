/*
 * InsetDrawable that reports no minimum size and no padding, whatever the wrapped drawable
 * reports.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

public final class ZeroMinInsetDrawable extends InsetDrawable {
    @Override // android.graphics.drawable.DrawableWrapper, android.graphics.drawable.Drawable
    public final int getMinimumHeight() {
        // -1 is below any real size, so a caller that takes the larger of its own minimum and this
        // one keeps its own.
        return -1;
    }

    @Override // android.graphics.drawable.DrawableWrapper, android.graphics.drawable.Drawable
    public final int getMinimumWidth() {
        return -1;
    }

    @Override // android.graphics.drawable.DrawableWrapper, android.graphics.drawable.Drawable
    public final boolean getPadding(Rect rect) {
        // Returning false reports no padding, and rect is left unchanged.
        return false;
    }

    public ZeroMinInsetDrawable(Drawable drawable, int i, int i2, int i3, int i4) {
        super(drawable, i, i2, i3, i4);
    }
}
