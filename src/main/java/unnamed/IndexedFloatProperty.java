/*
 * Exposes one entry of a drawable's corner-radii array as an animatable float. Setting a changed
 * value writes the array and recomputes an inset for the attached view. The inset is half of
 * (radii[3] + radii[2] - radii[1] - radii[0]), scaled by 0.11. The drawable is then invalidated.
 * Reading returns the entry, or 0 when there is no array.
 */
package unnamed;

import android.graphics.RectF;

public final class IndexedFloatProperty extends ArraySetIndex
{
    public final int index;
    
    public IndexedFloatProperty(final int index) {
        this.index = index;
    }
    
    @Override
    public final void setIndexValue(final ShapeFillDrawable drawable, final float n) {
        final float[] radii = drawable.cornerRadii;
        // Without a radii array the set is ignored.
        if (radii != null) {
            final int index = this.index;
            // An unchanged value skips the inset work and the invalidation.
            if (radii[index] != n) {
                radii[index] = n;
                final ValueHolder callbackHolder = drawable.callbackHolder;
                if (callbackHolder != null) {
                    final PathProvider pathProvider = drawable.pathProvider;
                    float n2;
                    if (radii != null) {
                        // For radii {0, 0, 20, 20}: (20 + 20 - 0 - 0) / 2 = 20.
                        n2 = (radii[3] + radii[2] - radii[1] - radii[0]) / 2.0f;
                    }
                    else {
                        final RectF bounds = drawable.getBoundsAsRect();
                        final ShapeModel shapeModel = drawable.drawableState.shape;
                        pathProvider.getClass();
                        final float topLeft = shapeModel.topLeftCornerSize.getCornerSize(bounds);
                        n2 = (drawable.drawableState.shape.topRightCornerSize.getCornerSize(bounds) + topLeft
                                - drawable.drawableState.shape.bottomRightCornerSize.getCornerSize(bounds)
                                - drawable.drawableState.shape.bottomLeftCornerSize.getCornerSize(bounds)) / 2.0f;
                    }
                    final RoundedView view = (RoundedView) callbackHolder.value;
                    // The cast truncates, so 20 * 0.11 = 2.2 becomes an inset of 2.
                    final int inset = (int)(n2 * 0.11f);
                    // The view is refreshed only when the truncated inset actually changes.
                    if (view.insetSize != inset) {
                        view.insetSize = inset;
                        view.updateInsets();
                        view.invalidate();
                    }
                }
                // The drawable is invalidated whether or not a view holder is attached.
                drawable.invalidateSelf();
            }
        }
    }
    
    @Override
    public final float getIndexValue(final Object o) {
        final float[] radii = ((ShapeFillDrawable)o).cornerRadii;
        if (radii != null) {
            return radii[this.index];
        }
        return 0.0f;
    }
}
