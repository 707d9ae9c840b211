/*
 * Shared constant state for a vector drawable, holding tint, alpha, mirroring, paint, cached
 * bitmap and renderer fields. Both newDrawable overloads ignore Resources and wrap this same
 * instance in a CachedVectorDrawable, so every drawable created from it sees these fields.
 * getChangingConfigurations reports the stored changingConfigurations mask.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class VectorConstantState extends Drawable.ConstantState {
    public int alpha;
    public boolean autoMirrored;
    public Bitmap cachedBitmap;
    public int changingConfigurations;
    public Paint paint;
    public ColorStateList tintList;
    public PorterDuff.Mode defaultTintMode;
    public ColorStateList tint;
    public PorterDuff.Mode tintMode;
    public boolean useTint;
    public VectorDrawableRenderer renderer;
    public boolean tintChanged;

    @Override
    // android.graphics.drawable.Drawable.ConstantState
    public int getChangingConfigurations() {
        return this.changingConfigurations;
    }

    @Override
    // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable() {
        return new CachedVectorDrawable(this);
    }

    @Override
    // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable(Resources resources) {
        return new CachedVectorDrawable(this);
    }
}
