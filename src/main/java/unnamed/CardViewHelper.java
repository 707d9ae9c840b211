/*
 * Builds and keeps the background, foreground and checked-icon drawables of a MaterialCardView.
 * The constructor turns the card style into cardBackground and a shape model, and
 * setShapeAppearance passes that model to every shape drawable that exists at the time.
 * calculateMaxCornerInset supplies the corner term used by wrapForeground, updateLayerInsets and
 * updateContentPadding, so their results follow the current shape and padding flags. The
 * foreground is either the plain foregroundShape or a three-layer stack of ripple, foreground
 * shape and checked icon. setCheckedAnimated drives the icon through animationProgress.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.card.MaterialCardView;
import com.valrivex.hey.R;

public final class CardViewHelper {
    /**
     * Used in (1 - cos45) * radius, the inset a round corner cuts into the box: about 0.293 *
     * radius, so radius 10 gives about 2.93.
     */
    public static final double cos45 = Math.cos(Math.toRadians(45.0));
    /**
     * Fallback used by setCheckedDrawable(null); on SDK levels above 28 it is null itself, so the
     * checked layer then holds no drawable.
     */
    public static final ColorDrawable transparentDrawable = Build.VERSION.SDK_INT > 28 ? null : new ColorDrawable();
    public int strokeWidth;
    public Drawable foreground;
    public Drawable checkedLayerDrawable;
    public RippleDrawable rippleDrawable;
    public int checkedIconMargin;
    public LayerDrawable layerDrawable;
    public ColorStateList rippleColor;
    public int checkedIconSize;
    /**
     * Created only by createCheckedLayer; it is the ripple's mask, so setShapeAppearance reshapes
     * it once it exists.
     */
    public ShapeFillDrawable rippleShapeDrawable;
    public boolean checked;
    public ValueAnimator animator;
    public ColorStateList strokeColor;
    public int gravity;
    public ShapeModel shapeAppearanceModel;
    public ColorStateList backgroundColor;
    /**
     * Extra padding requested for the content; updateContentPadding adds the same corner inset to
     * each of its four sides.
     */
    public final Rect contentPadding = new Rect();
    /**
     * When true, applyBackgrounds leaves the card's background alone and only rewraps the
     * foreground.
     */
    public boolean backgroundOverridden = false;
    /**
     * Checked state from 0 (unchecked) to 1 (checked); setCheckedAnimated starts animations from
     * it and scales their length by it.
     */
    public float animationProgress = 0.0f;
    public final MaterialCardView cardView;
    public final ShapeFillDrawable cardBackground;
    public final ShapeFillDrawable foregroundShape;
    public final TimeInterpolator interpolator;
    public final int showDuration;
    public final int hideDuration;

    public CardViewHelper(MaterialCardView cardView, AttributeSet attrs, int defStyleAttr) {
        this.cardView = cardView;
        ShapeFillDrawable sheetCallback = new ShapeFillDrawable(cardView.getContext(), attrs, defStyleAttr, R.style.Widget_MaterialComponents_CardView);
        this.cardBackground = sheetCallback;
        sheetCallback.setupWithContext(cardView.getContext());
        sheetCallback.updateState();
        // The builder starts from the styled shape, so corners the attribute below does not set
        // keep their styled sizes.
        ShapeModelBuilder newShapeAppearanceModel = sheetCallback.drawableState.shape.toBuilder();
        TypedArray obtainStyledAttributes = cardView.getContext().obtainStyledAttributes(attrs, R.styleable.CardView, defStyleAttr, R.style.CardView);
        // index 3 holds the corner radius applied to all four corners
        if (obtainStyledAttributes.hasValue(3)) {
            float dimension = obtainStyledAttributes.getDimension(3, 0.0f);
            newShapeAppearanceModel.topLeftCornerSize = new FixedCornerSize(dimension);
            newShapeAppearanceModel.topRightCornerSize = new FixedCornerSize(dimension);
            newShapeAppearanceModel.bottomRightCornerSize = new FixedCornerSize(dimension);
            newShapeAppearanceModel.bottomLeftCornerSize = new FixedCornerSize(dimension);
        }
        // foregroundShape must be assigned before setShapeAppearance so it receives the model;
        // rippleShapeDrawable is still null here and is skipped.
        this.foregroundShape = new ShapeFillDrawable();
        setShapeAppearance(newShapeAppearanceModel.build());
        // Each motion value falls back to the given default (linear easing, 300 ms) when the theme
        // does not resolve the attribute.
        this.interpolator = ArraySetIndex.resolveInterpolator(cardView.getContext(), R.attr.motionEasingLinearInterpolator, AnimationUtils.LINEAR_INTERPOLATOR);
        this.showDuration = ArraySetIndex.resolveInteger(cardView.getContext(), R.attr.motionDurationShort2, 300);
        this.hideDuration = ArraySetIndex.resolveInteger(cardView.getContext(), R.attr.motionDurationShort1, 300);
        obtainStyledAttributes.recycle();
    }

    /**
     * Inset of a corner along its edge: radius 10 gives about 2.93 when rounded, 5 when cut, and 0
     * for any other corner style.
     */
    public static float calculateEdgeOffset(CornerStyle edgeShape, float radius) {
        if (edgeShape instanceof RoundedCornerStyle) {
            return (float) ((1.0d - cos45) * radius);
        }
        if (edgeShape instanceof CutCornerStyle) {
            return radius / 2.0f;
        }
        return 0.0f;
    }

    public final void setShapeAppearance(ShapeModel shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        ShapeFillDrawable cardBackground = this.cardBackground;
        cardBackground.setShapeAppearanceModel(shapeAppearanceModel);
        // Shadows are drawn manually whenever the shape is not a plain rounded rectangle.
        cardBackground.drawShadowManually = !cardBackground.isRoundRect();
        ShapeFillDrawable sheetCallback = this.foregroundShape;
        if (sheetCallback != null) {
            sheetCallback.setShapeAppearanceModel(shapeAppearanceModel);
        }
        ShapeFillDrawable sheetCallback2 = this.rippleShapeDrawable;
        if (sheetCallback2 != null) {
            sheetCallback2.setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    /**
     * With compat padding, the first and third insets are ceil(maxElevation + cornerInset) and the
     * second and fourth are ceil(maxElevation * 1.5 + cornerInset); max elevation 4 and no corner
     * inset give 4 and 6. Without compat padding every inset is 0.
     */
    public final ZeroMinInsetDrawable wrapForeground(Drawable drawable) {
        int ceil;
        int ceil2;
        if (this.cardView.getUseCompatPadding()) {
            ceil2 = (int) Math.ceil((this.cardView.getMaxCardElevation() * 1.5f)
                    + (shouldAddCornerPadding() ? calculateMaxCornerInset() : 0.0f));
            ceil = (int) Math.ceil(this.cardView.getMaxCardElevation()
                    + (shouldAddCornerPadding() ? calculateMaxCornerInset() : 0.0f));
        } else {
            ceil2 = 0;
            ceil = 0;
        }
        return new ZeroMinInsetDrawable(drawable, ceil, ceil2, ceil, ceil2);
    }

    /**
     * Returns the largest edge offset of the four corners. Each radius is read from cornerRadii
     * when that array is set (top-left index 3, top-right 0, bottom-right 1, bottom-left 2);
     * otherwise it is resolved from the shape model against the current bounds.
     */
    public final float calculateMaxCornerInset() {
        CornerStyle topLeftCorner = this.shapeAppearanceModel.topLeftCorner;
        ShapeFillDrawable sheetCallback = this.cardBackground;
        float[] cornerRadii = sheetCallback.cornerRadii;
        float calculateEdgeOffset = calculateEdgeOffset(topLeftCorner,
            cornerRadii != null
                ? cornerRadii[3]
                : sheetCallback.drawableState.shape.topLeftCornerSize.getCornerSize(sheetCallback.getBoundsAsRect()));
        CornerStyle topRightCorner = this.shapeAppearanceModel.topRightCorner;
        float[] cornerRadii2 = sheetCallback.cornerRadii;
        float max = Math.max(calculateEdgeOffset, calculateEdgeOffset(topRightCorner,
            cornerRadii2 != null
                ? cornerRadii2[0]
                : sheetCallback.drawableState.shape.topRightCornerSize.getCornerSize(sheetCallback.getBoundsAsRect())));
        CornerStyle bottomRightCorner = this.shapeAppearanceModel.bottomRightCorner;
        float[] cornerRadii3 = sheetCallback.cornerRadii;
        float bottomRightOffset = calculateEdgeOffset(bottomRightCorner,
            cornerRadii3 != null
                ? cornerRadii3[1]
                : sheetCallback.drawableState.shape.bottomRightCornerSize.getCornerSize(sheetCallback.getBoundsAsRect()));
        CornerStyle bottomLeftCorner = this.shapeAppearanceModel.bottomLeftCorner;
        float[] cornerRadii4 = sheetCallback.cornerRadii;
        return Math.max(max, Math.max(bottomRightOffset, calculateEdgeOffset(bottomLeftCorner,
            cornerRadii4 != null
                ? cornerRadii4[2]
                : sheetCallback.drawableState.shape.bottomLeftCornerSize.getCornerSize(sheetCallback.getBoundsAsRect()))));
    }

    /**
     * Places layer 2 of the checked stack, the checked icon, inside a card of the given size; it
     * returns at once until createCheckedLayer has built the stack. The padding terms are doubled
     * because they cover both opposite sides.
     */
    public final void updateLayerInsets(int width, int height) {
        if (this.layerDrawable == null) {
            return;
        }
        MaterialCardView cardView = this.cardView;
        int ceil;
        int ceil2;
        if (cardView.getUseCompatPadding()) {
            ceil = (int) Math.ceil(((cardView.getMaxCardElevation() * 1.5f)
                    + (shouldAddCornerPadding() ? calculateMaxCornerInset() : 0.0f)) * 2.0f);
            ceil2 = (int) Math.ceil((cardView.getMaxCardElevation()
                    + (shouldAddCornerPadding() ? calculateMaxCornerInset() : 0.0f)) * 2.0f);
        } else {
            ceil = 0;
            ceil2 = 0;
        }
        int gravity = this.gravity;
        int margin = this.checkedIconMargin;
        // 0x800005 is Gravity.END, 0x50 is Gravity.BOTTOM
        boolean isEnd = (gravity & 0x800005) == 8388613;
        boolean isBottom = (gravity & 0x50) == 80;
        // With end gravity, width 200, margin 8, icon 24 and no padding, the left inset is 168 and
        // the right inset is 8, which leaves exactly a 24 px icon 8 px from the right edge. Start
        // gravity mirrors this.
        int i4 = isEnd ? width - margin - this.checkedIconSize - ceil2 : margin;
        int i7 = isBottom ? margin : height - margin - this.checkedIconSize - ceil;
        int i8 = isEnd ? margin : width - margin - this.checkedIconSize - ceil2;
        int i10 = isBottom ? height - margin - this.checkedIconSize - ceil : margin;
        // A layout direction of 1 is right-to-left; left and right insets are swapped so the icon
        // sits on the mirrored side.
        boolean isRtl = cardView.getLayoutDirection() == 1;
        this.layerDrawable.setLayerInset(2, isRtl ? i8 : i4, i10, isRtl ? i4 : i8, i7);
    }

    /**
     * Both drawables are rewrapped so that their insets reflect the current compat padding and
     * corner inset.
     */
    public final void applyBackgrounds() {
        boolean backgroundOverridden = this.backgroundOverridden;
        MaterialCardView cardView = this.cardView;
        if (!backgroundOverridden) {
            cardView.setBackground(wrapForeground(this.cardBackground));
        }
        cardView.setForeground(wrapForeground(this.foreground));
    }

    /**
     * Builds the ripple and the layer stack once and returns the cached stack after that. The
     * ripple has no content and uses the shape drawable as its mask, so it is clipped to the card
     * shape.
     */
    public final LayerDrawable createCheckedLayer() {
        if (this.rippleDrawable == null) {
            this.rippleShapeDrawable = new ShapeFillDrawable(this.shapeAppearanceModel);
            this.rippleDrawable = new RippleDrawable(this.rippleColor, null, this.rippleShapeDrawable);
        }
        if (this.layerDrawable == null) {
            // Layer order matters: index 2 is the checked icon that updateLayerInsets positions
            // and that setCheckedDrawable swaps by id.
            Drawable[] drawableArr = {this.rippleDrawable, this.foregroundShape, this.checkedLayerDrawable};
            LayerDrawable layerDrawable = new LayerDrawable(drawableArr);
            this.layerDrawable = layerDrawable;
            layerDrawable.setId(2, R.id.mtrl_card_checked_layer_id);
        }
        return this.layerDrawable;
    }

    /**
     * Corner padding is added only when overlap prevention, a rounded-rectangle shape and compat
     * padding all hold.
     */
    public final boolean shouldAddCornerPadding() {
        return this.cardView.getPreventCornerOverlap()
            && this.cardBackground.isRoundRect() && this.cardView.getUseCompatPadding();
    }

    /**
     * Clickable cards get the ripple and checked stack; others get only foregroundShape. Nothing
     * changes when the choice is the same drawable as before.
     */
    public final void updateForegroundDrawable() {
        Drawable drawable = this.foreground;
        Drawable drawable2;
        if (isClickableInHierarchy()) {
            drawable2 = createCheckedLayer();
        } else {
            drawable2 = this.foregroundShape;
        }
        this.foreground = drawable2;
        if (drawable != drawable2) {
            // An existing inset wrapper keeps its insets and only its inner drawable is replaced;
            // otherwise a new wrapper is built.
            if (this.cardView.getForeground() instanceof InsetDrawable) {
                ((InsetDrawable) this.cardView.getForeground()).setDrawable(drawable2);
                return;
            }
            this.cardView.setForeground(wrapForeground(drawable2));
        }
    }

    /**
     * Adds one corner term to each side of contentPadding. With overlap prevention, compat padding
     * and a round radius of 10, the inset and the subtracted term are both about 2.93, so 0 is
     * added. The (int) cast truncates toward zero.
     */
    public final void updateContentPadding() {
        MaterialCardView cardView = this.cardView;
        float inset = (cardView.getPreventCornerOverlap() && !this.cardBackground.isRoundRect()) || shouldAddCornerPadding()
                ? calculateMaxCornerInset() : 0.0f;
        float f = cardView.getPreventCornerOverlap() && cardView.getUseCompatPadding()
                ? (float) ((1.0d - cos45) * cardView.getRadius()) : 0.0f;
        int i = (int) (inset - f);
        Rect contentPadding = this.contentPadding;
        // setContentPadding also lets the card recompute its shadow padding.
        cardView.setContentPadding(contentPadding.left + i, contentPadding.top + i, contentPadding.right + i, contentPadding.bottom + i);
    }

    /**
     * The card counts as clickable if it is clickable itself, or if the view reached by climbing
     * parents while duplicateParentState is enabled is clickable.
     */
    public final boolean isClickableInHierarchy() {
        View view = this.cardView;
        if (view.isClickable()) {
            return true;
        }
        for (; view.isDuplicateParentStateEnabled() && (view.getParent() instanceof View); view = (View) view.getParent()) {
        }
        return view.isClickable();
    }

    /**
     * Does nothing until a checked drawable is set. Without animation it jumps straight to alpha
     * 255 or 0 and progress 1 or 0.
     */
    public final void setCheckedAnimated(boolean checked, boolean animate) {
        if (this.checkedLayerDrawable == null) {
            return;
        }
        float f = 0.0f;
        int i = 0;
        if (animate) {
            if (checked) {
                f = 1.0f;
            }
            // Remaining fraction of travel: when checking, 1 - progress; when unchecking, the
            // progress itself.
            float f2 = this.animationProgress;
            if (checked) {
                f2 = 1.0f - f2;
            }
            // A running animator is cancelled first, so the new one starts from the current
            // progress.
            ValueAnimator valueAnimator = this.animator;
            if (valueAnimator != null) {
                valueAnimator.cancel();
                this.animator = null;
            }
            ValueAnimator ofFloat = ValueAnimator.ofFloat(this.animationProgress, f);
            this.animator = ofFloat;
            ofFloat.addUpdateListener(new AnimatorUpdateAdapter(3, this));
            this.animator.setInterpolator(this.interpolator);
            // Progress 0.4 while checking with showDuration 300 gives (1 - 0.4) * 300 = 180 ms.
            this.animator.setDuration((long) ((checked ? this.showDuration : this.hideDuration) * f2));
            this.animator.start();
            return;
        }
        Drawable drawable = this.checkedLayerDrawable;
        if (checked) {
            i = 255;
        }
        drawable.setAlpha(i);
        if (checked) {
            f = 1.0f;
        }
        this.animationProgress = f;
    }

    public final void setCheckedDrawable(Drawable drawable) {
        if (drawable != null) {
            // mutate() gives this card its own drawable state, so tinting with strokeColor does
            // not change other users of the same drawable.
            Drawable mutate = drawable.mutate();
            this.checkedLayerDrawable = mutate;
            mutate.setTintList(this.strokeColor);
            // Syncs the new drawable's alpha with cardView.isChecked(), without animating.
            setCheckedAnimated(this.cardView.isChecked(), false);
        } else {
            this.checkedLayerDrawable = transparentDrawable;
        }
        // If the stack already exists, the layer is replaced by id so that the new icon appears
        // without rebuilding the stack.
        LayerDrawable layerDrawable = this.layerDrawable;
        if (layerDrawable != null) {
            layerDrawable.setDrawableByLayerId(R.id.mtrl_card_checked_layer_id, this.checkedLayerDrawable);
        }
    }
}
