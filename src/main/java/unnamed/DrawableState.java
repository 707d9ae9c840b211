/*
 * Holds the shared, mutable settings for ShapeFillDrawable, such as shape model, tints, paint
 * style, insets and elevation, and makes new drawables from them.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Constant state from which ShapeFillDrawable drawables are made.
 */
public final class DrawableState extends Drawable.ConstantState {
    public Rect bounds;
    public ColorStateList backgroundTint;
    public float elevation;
    public float insetX;
    public int alpha;
    public ColorStateList foregroundTint;
    public int flags;
    public float insetY;
    public ShapeModel shape;
    public ColorStateList strokeTint;
    public int gravity;
    public Paint.Style style;
    public ShapeLayer drawable;
    public int maxWidth;
    public PorterDuff.Mode tintMode;
    public float radius;
    public ElevationOverlayHelper elevationOverlay;
    public float scale;

    @Override
    public final int getChangingConfigurations() {
        // Returning 0 declares that no configuration change invalidates drawables made from this
        // state.
        return 0;
    }

    @Override
    public final Drawable newDrawable() {
        // Each call makes a separate drawable built from this same state object; both of its dirty
        // flags start raised, so it begins marked as needing its fill and stroke refreshed.
        ShapeFillDrawable copy = new ShapeFillDrawable(this);
        copy.dirty = true;
        copy.strokeDirty = true;
        return copy;
    }
}
