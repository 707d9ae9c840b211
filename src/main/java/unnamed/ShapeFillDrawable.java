/*
 * Draws a shape's outline filled with one colour. The outline path is rebuilt from the shape
 * model, the optional per-corner overrides and the bounds only while a dirty flag is set, and a
 * bounds change or a new shape sets that flag. The fill colour is taken from the background tint
 * for the current state and passed through the elevation overlay when one exists. All appearance
 * lives in the DrawableState, which is also handed out as the constant state.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.valrivex.hey.R;

/**
 * A drawable that fills the outline of a ShapeModel with its state's background tint, lifted by
 * the elevation overlay colour.
 */
public final class ShapeFillDrawable extends Drawable {
    public final DrawableState drawableState;
    public final PathProvider pathProvider = new PathProvider();
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final RectF rectF = new RectF();
    /**
     * Per-corner sizes overriding the model (top-right, bottom-right, bottom-left, top-left), or
     * null.
     */
    public float[] cornerRadii;
    /** Holds the view told when the corner sizes change. */
    public ValueHolder callbackHolder;
    /**
     * Starts true so that the first draw builds the path.
     */
    public boolean dirty = true;
    public boolean strokeDirty = true;
    public boolean drawShadowManually;

    public ShapeFillDrawable() {
        this(new ShapeModel());
    }

    public ShapeFillDrawable(ShapeModel shape) {
        this(newState(shape));
    }

    public ShapeFillDrawable(DrawableState state) {
        this.drawableState = state;
    }

    /**
     * The shape from the shapeAppearance style the attributes name: corner family (0 rounded, 1
     * cut) and corner size.
     */
    public ShapeFillDrawable(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(shapeFromAttributes(context, attrs, defStyleAttr, defStyleRes));
    }

    /**
     * Alpha 255 leaves the paint's own alpha unchanged in draw, and scale 1 with fill style are
     * the starting values.
     */
    private static DrawableState newState(ShapeModel shape) {
        DrawableState state = new DrawableState();
        state.shape = shape;
        state.alpha = 255;
        state.scale = 1.0f;
        state.style = Paint.Style.FILL;
        return state;
    }

    private static ShapeModel shapeFromAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialShape, defStyleAttr, defStyleRes);
        int appearance = a.getResourceId(R.styleable.MaterialShape_shapeAppearance, 0);
        a.recycle();
        ShapeModelBuilder builder = new ShapeModelBuilder();
        // With no shapeAppearance attribute, the builder's defaults are used as they stand.
        if (appearance == 0) {
            return builder.build();
        }
        TypedArray s = context.obtainStyledAttributes(appearance, R.styleable.ShapeAppearance);
        // A cornerFamily of 1 selects cut corners; any other value, including a missing attribute
        // read as 0, gives rounded ones.
        CornerStyle corner = s.getInt(R.styleable.ShapeAppearance_cornerFamily, 0) == 1 ? new CutCornerStyle() : new RoundedCornerStyle();
        FixedCornerSize size = new FixedCornerSize(s.getDimension(R.styleable.ShapeAppearance_cornerSize, 0.0f));
        s.recycle();
        // One corner style and one fixed size are applied to all four corners.
        builder.topLeftCorner = builder.topRightCorner = builder.bottomRightCorner = builder.bottomLeftCorner = corner;
        builder.topLeftCornerSize = builder.topRightCornerSize = builder.bottomRightCornerSize = builder.bottomLeftCornerSize = size;
        return builder.build();
    }

    /**
     * Creates the elevation overlay from the context's theme.
     */
    public void setupWithContext(Context context) {
        drawableState.elevationOverlay = new ElevationOverlayHelper(context);
        // Runs at once so the current colour gets the overlay without waiting for a state change.
        updateState();
    }

    public void setShapeAppearanceModel(ShapeModel shape) {
        drawableState.shape = shape;
        // Marks the path for a rebuild, and invalidateSelf asks for the draw that performs it.
        dirty = true;
        invalidateSelf();
    }

    /**
     * True when every corner is rounded with one size, so the outline is a plain round rect.
     */
    public boolean isRoundRect() {
        ShapeModel shape = drawableState.shape;
        RectF bounds = getBoundsAsRect();
        // The top-left size is the reference. The result is true only when all four corners are
        // RoundedCornerStyle and the other three sizes, resolved against the same bounds, equal it
        // exactly as floats.
        float size = shape.topLeftCornerSize.getCornerSize(bounds);
        return shape.topLeftCorner instanceof RoundedCornerStyle && shape.topRightCorner instanceof RoundedCornerStyle
                && shape.bottomRightCorner instanceof RoundedCornerStyle && shape.bottomLeftCorner instanceof RoundedCornerStyle
                && shape.topRightCornerSize.getCornerSize(bounds) == size
                && shape.bottomRightCornerSize.getCornerSize(bounds) == size
                && shape.bottomLeftCornerSize.getCornerSize(bounds) == size;
    }

    public RectF getBoundsAsRect() {
        // Reuses the single rectF field, so the returned rect is overwritten by the next call and
        // must not be kept.
        rectF.set(getBounds());
        return rectF;
    }

    /**
     * Picks the fill colour for the current drawable state; returns true when it changed.
     */
    public boolean updateState() {
        // Without a tint the colour is 0, which is fully transparent. Otherwise the tint's colour
        // for the current state is used, falling back to its default colour.
        int color = drawableState.backgroundTint == null ? 0
                : drawableState.backgroundTint.getColorForState(getState(), drawableState.backgroundTint.getDefaultColor());
        if (drawableState.elevationOverlay != null) {
            color = drawableState.elevationOverlay.overlayColor(color, drawableState.elevation);
        }
        // Comparing with the paint's current colour lets onStateChange skip an invalidate when
        // nothing visible changed.
        if (fillPaint.getColor() == color) {
            return false;
        }
        fillPaint.setColor(color);
        return true;
    }

    @Override
    public boolean isStateful() {
        // Reports stateful only when a tint exists and that tint itself varies by state.
        return drawableState.backgroundTint != null && drawableState.backgroundTint.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean changed = updateState();
        if (changed) {
            invalidateSelf();
        }
        return changed;
    }

    @Override
    public void draw(Canvas canvas) {
        if (dirty) {
            pathProvider.calculatePath(drawableState.shape, cornerRadii, getBoundsAsRect(), path);
            dirty = false;
        }
        int alpha = fillPaint.getAlpha();
        // The paint's alpha is scaled by the state alpha and restored after drawing, so repeated
        // draws don't compound. For example, paint alpha 255 with state alpha 128 draws at
        // 255*128/255 = 128.
        fillPaint.setAlpha(alpha * drawableState.alpha / 255);
        canvas.drawPath(path, fillPaint);
        fillPaint.setAlpha(alpha);
    }

    @Override
    protected void onBoundsChange(android.graphics.Rect bounds) {
        // The path depends on the bounds, so new bounds force a rebuild on the next draw.
        dirty = true;
        super.onBoundsChange(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        drawableState.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public ConstantState getConstantState() {
        // Returns the live state object itself, not a copy.
        return drawableState;
    }
}
