/*
 * SeekBar that hands tick-mark work to a SeekBarTintHelper. The constructor creates the helper and
 * loads the attributes. The drawable-state and jump callbacks keep the helper's tick mark in step
 * with the view, and onDraw paints the ticks.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.ThemeUtils;

import com.valrivex.hey.R;

public final class TintSeekBar extends SeekBar {
    public final SeekBarTintHelper tintHelper;
    public TintSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.seekBarStyle);
        ThemeUtils.checkAppCompatTheme(this, getContext());
        SeekBarTintHelper helper=new SeekBarTintHelper(this);
        this.tintHelper=helper;
        helper.loadFromAttributes(attributeSet, R.attr.seekBarStyle);
    }

    @Override 
    public void drawableStateChanged() {
        super.drawableStateChanged();
        SeekBarTintHelper helper=this.tintHelper;
        TintSeekBar seekBar=helper.seekBar;
        Drawable drawable =helper.tickMark;
        // setState returns true only when the new state changed the drawable, so the view redraws
        // only then.
        if ((drawable!=null)&&drawable.isStateful()&&drawable.setState(seekBar.getDrawableState())) {
            seekBar.invalidateDrawable(drawable);
        }
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        Drawable drawable=tintHelper.tickMark;
        if (drawable!=null) {
            // Skips any running state-change animation on the tick mark, as super does for the
            // seek bar's own drawables.
            drawable.jumpToCurrentState();
        }
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Ticks are drawn after super, so they appear on top of the track and thumb.
        tintHelper.drawTickMarks(canvas);
    }
}
