/*
 * Adds an optional tick-mark drawable to a TintSeekBar. loadFromAttributes reads the thumb, tick
 * mark and tint settings from the AppCompatSeekBar styleable. applyTickMarkTint tints a mutated
 * copy of the tick mark, and drawTickMarks paints one mark per step along the track. The tick mark
 * and tint fields are shared with TintSeekBar, which forwards drawable-state changes and drawing
 * through this helper. A tint only takes effect once its has-flag is set, so loading ends by
 * applying the tint again.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.DrawableUtils;

import com.valrivex.hey.R;

public final class SeekBarTintHelper extends ProgressBarHelper {

    public final TintSeekBar seekBar;

    /**
     * The tint list and mode apply only when their has-flags are true; loadFromAttributes sets the
     * flags when the attributes at indexes 2 and 3 are present.
     */
    public ColorStateList tintList = null;
    public PorterDuff.Mode tintMode = null;
    public boolean hasTintList = false;
    public boolean hasTintMode = false;
    /**
     * Holds the tick-mark drawable read from attribute index 1.
     */
    public Drawable tickMark;

    public SeekBarTintHelper(TintSeekBar seekBar) {
        super(seekBar);
        this.seekBar=seekBar;
    }

    public void applyTickMarkTint() {
        Drawable currentThumb=this.tickMark;
        if ((currentThumb!=null)&&(hasTintList||hasTintMode)){
            // Mutating first keeps the tint from spreading to other drawables that share the same
            // constant state.
            Drawable mutate=currentThumb.mutate();
            this.tickMark=mutate;
            if (hasTintList){
                mutate.setTintList(this.tintList);
            }
            if (hasTintMode){
                this.tickMark.setTintMode(this.tintMode);
            }
            // A stateful drawable is synced to the view's current state so that a state-dependent
            // tint shows the right color at once.
            if (this.tickMark.isStateful()){
                this.tickMark.setState(this.seekBar.getDrawableState());
            }
        }
    }

    public void drawTickMarks(Canvas canvas) {
        int tick=0;
        if (this.tickMark!=null) {
            TintSeekBar view = this.seekBar;
            int max = view.getMax();
            // With a max of 0 or 1, no ticks are drawn.
            if (max > 1) {
                int width = this.tickMark.getIntrinsicWidth();
                int height = this.tickMark.getIntrinsicHeight();
                // A negative intrinsic size means the drawable has none, so a half-extent of 1
                // pixel is used. A mark 10 pixels wide gets bounds from -5 to 5, centered on the
                // origin.
                int halfWidth = width >= 0 ? width / 2 : 1;
                int halfHeight = height >= 0 ? height / 2 : 1;
                this.tickMark.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);
                // The padded track width is divided by max. Width 300, paddings 20 and 20 and max
                // 4 give a spacing of 65, so ticks 0 through 4 land at 0, 65, 130, 195 and 260
                // from the left padding, on the vertical center.
                float spacing=(float)((view.getWidth()-view.getPaddingLeft())-view.getPaddingRight())/max;
                // restoreToCount undoes the translations, so later drawing on the canvas is not
                // shifted.
                int save=canvas.save();
                canvas.translate(view.getPaddingLeft(),view.getHeight()/2);
                while (tick<=max){
                    this.tickMark.draw(canvas);
                    canvas.translate(spacing,0.0f);
                    tick++;
                }
                canvas.restoreToCount(save);
            }
        }
    }

    @Override 
    public void loadFromAttributes(AttributeSet attributeSet, int defStyleAttr) {
        super.loadFromAttributes(attributeSet, R.attr.seekBarStyle);
        TintSeekBar seekBar=this.seekBar;
        TintTypedArray attrs=TintTypedArray.obtainStyledAttributes(seekBar.getContext(),attributeSet, R.styleable.AppCompatSeekBar, R.attr.seekBarStyle);
        TypedArray typedArray=attrs.wrapped;
        ViewAttributeData.saveAttributeDataForStyleable(seekBar,seekBar.getContext(),R.styleable.AppCompatSeekBar,attributeSet,typedArray,R.attr.seekBarStyle);
        // Index 0 holds the thumb; when that attribute is absent, the seek bar keeps its own
        // thumb.
        Drawable drawable=attrs.getDrawableIfKnown(0);
        if (drawable!=null) {
            seekBar.setThumb(drawable);
        }
        Drawable tickMark=attrs.getDrawable(1);
        Drawable previous=this.tickMark;
        // Clearing the old tick mark's callback stops it from invalidating this view.
        if (previous!=null) {
            previous.setCallback(null);
        }
        this.tickMark=tickMark;
        if (tickMark!=null) {
            tickMark.setCallback(seekBar);
            tickMark.setLayoutDirection(seekBar.getLayoutDirection());
            if (tickMark.isStateful()) {
                tickMark.setState(seekBar.getDrawableState());
            }
            applyTickMarkTint();
        }
        seekBar.invalidate();
        // Tint values are read after the drawable was set, so the earlier applyTickMarkTint used older
        // values. The final call applies these.
        if (typedArray.hasValue(3)) {
            this.tintMode = DrawableUtils.parseTintMode(typedArray.getInt(3,-1 ), this.tintMode);
            this.hasTintMode = true;
        }
        if (typedArray.hasValue(2)) {
            this.tintList = attrs.getColorStateList(2);
            this.hasTintList = true;
        }
        // The typed array is recycled only after every index has been read.
        attrs.recycle();
        applyTickMarkTint();
    }
}
