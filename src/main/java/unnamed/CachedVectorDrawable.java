/*
 * Draws a vector by having the state's renderer paint into a bitmap exactly the size of the
 * bounds, then drawing that bitmap with a Paint carrying the alpha and a colour filter. The
 * bitmap, Paint, alpha and tint are all kept on the VectorConstantState rather than on the
 * drawable. A colour filter set on this drawable takes precedence over the state's tint.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A vector drawable made from a VectorConstantState: the renderer draws into the state's cached
 * bitmap, which is drawn with the state's alpha and tint.
 */
public final class CachedVectorDrawable extends Drawable {
    public final VectorConstantState state;
    public ColorFilter colorFilter;

    public CachedVectorDrawable(VectorConstantState state) {
        this.state = state;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Empty bounds would make Bitmap.createBitmap throw, and without a renderer there is
        // nothing to draw.
        if (bounds.width() <= 0 || bounds.height() <= 0 || state.renderer == null) {
            return;
        }
        Bitmap bitmap = state.cachedBitmap;
        // The cached bitmap is reused only at the exact bounds size; for example, bounds of 48x48
        // after 24x24 allocate a new bitmap. A reused one is erased to transparent so the last
        // frame does not show through.
        if (bitmap == null || bitmap.getWidth() != bounds.width() || bitmap.getHeight() != bounds.height()) {
            bitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
            state.cachedBitmap = bitmap;
        } else {
            bitmap.eraseColor(0);
        }
        state.renderer.draw(new Canvas(bitmap), bounds.width(), bounds.height(), null);
        if (state.paint == null) {
            state.paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        }
        state.paint.setAlpha(state.alpha);
        ColorFilter filter = colorFilter;
        // Tint applies only when no filter was set here and both tint and mode exist; the colour
        // is chosen for the drawable's current state, falling back to 0.
        if (filter == null && state.tint != null && state.tintMode != null) {
            filter = new PorterDuffColorFilter(state.tint.getColorForState(getState(), 0), state.tintMode);
        }
        state.paint.setColorFilter(filter);
        canvas.drawBitmap(bitmap, null, bounds, state.paint);
    }

    @Override
    public void setAlpha(int alpha) {
        state.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public ConstantState getConstantState() {
        return state;
    }
}
