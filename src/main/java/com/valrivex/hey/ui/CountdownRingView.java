/*
 * Draws a circular progress ring whose look depends on a RingMode. setMode cancels any running
 * animator, then sets the sweep angle and alpha by the mode's ordinal, starting an endless alpha
 * pulse for ordinal 3. onDraw skips IDLE, draws a track circle under CHARGING and COUNTDOWN, and
 * by ordinal draws a fixed-color arc, a red-to-yellow arc, or a full circle. Every shape uses
 * bounds, which onSizeChanged computes, and the arc length comes from sweepAngle as set by setMode
 * or by setSweepAngle.
 */
package com.valrivex.hey.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.valrivex.hey.R;

import kotlin.NoWhenBranchMatchedException;

import unnamed.DefaultArgsMarker;
import unnamed.MathUtils;
import unnamed.PermissionUtil;
import unnamed.RingMode;
import unnamed.RingUpdateListener;

public final class CountdownRingView extends View {

    public final Paint chargingPaint;
    public final Paint lerpPaint;
    public final Paint continuousPaint;
    public final Paint trackPaint;
    public final RectF bounds;
    public RingMode mode;
    /**
     * onDraw sets this from the sweep angle in the ordinal-2 mode; setProgress only stores the
     * value and does not redraw.
     */
    public float progress;
    public float sweepAngle;
    /**
     * Margin in dp, scaled by density in onSizeChanged.
     */
    public final float margin;
    /**
     * The alpha pulse animator started by setMode; it is cancelled on every mode change and on
     * detach.
     */
    public ValueAnimator animator;
    public final int yellowColor;
    public final int redColor;

    public CountdownRingView(Context context) {
        this(context, null, 2, null);
    }

    public CountdownRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mode = RingMode.IDLE;
        this.progress = 1.0F;
        this.margin = 6.0F;

        int primaryColor = PermissionUtil.getColor(context, R.color.ring_charging);
        int secondaryColor = PermissionUtil.getColor(context, R.color.ring_continuous);
        int trackColor = PermissionUtil.getColor(context, R.color.ring_track);
        this.redColor = PermissionUtil.getColor(context, R.color.red_primary);
        this.yellowColor = PermissionUtil.getColor(context, R.color.yellow_warn);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8.0F);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(primaryColor);
        this.chargingPaint = paint;

        Paint lerpPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lerpPaint.setStyle(Paint.Style.STROKE);
        lerpPaint.setStrokeWidth(8.0F);
        lerpPaint.setStrokeCap(Paint.Cap.ROUND);
        this.lerpPaint = lerpPaint;

        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeWidth(8.0F);
        paint2.setStrokeCap(Paint.Cap.ROUND);
        paint2.setColor(secondaryColor);
        this.continuousPaint = paint2;

        Paint paint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint3.setStyle(Paint.Style.STROKE);
        paint3.setStrokeWidth(8.0F);
        paint3.setColor(trackColor);
        this.trackPaint = paint3;
        this.bounds = new RectF();
    }

    // Default-arguments constructor: bit 2 of the mask drops the attributes.
    public CountdownRingView(Context context, AttributeSet attrs, int mask, DefaultArgsMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    /**
     * Clamping keeps the result a valid 0 to 255 channel even if fraction leaves the 0 to 1 range.
     */
    public static int lerpChannel(int start, int end, float fraction) {
        return MathUtils.clampInt((int) ((end - start) * fraction + start), 0, 255);
    }

    public final void setProgress(float value) {
        this.progress = value;
    }

    public final float getProgress() {
        return this.progress;
    }

    public static final int defaultValue;
    static {
        defaultValue = 0;
    }

    public final void setSweepAngle(float angle) {
        // Out-of-range angles are clamped, so -10 becomes 0 and 400 becomes 360.
        this.sweepAngle = MathUtils.clamp(angle, 0.0F, 360.0F);
        invalidate();
    }

    public final float getSweepAngle() {
        return this.sweepAngle;
    }

    public final void setMode(RingMode mode) {
        this.mode = mode;
        // Cancelling first stops a previous alpha pulse from going on changing alpha under the new
        // mode.
        ValueAnimator runningAnimator = this.animator;
        if (runningAnimator != null) {
            runningAnimator.cancel();
        }
        // Ordinals 0 and 1 reset the sweep to empty, 2 fills it, and 3 fills it and pulses alpha;
        // each branch but 3 restores alpha to 1, because a cancelled pulse can leave the view
        // faded.
        int index = mode.ordinal();
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) throw new NoWhenBranchMatchedException();
                    setSweepAngle(360.0F);
                    ValueAnimator runningAnimatorRef = this.animator;
                    if (runningAnimatorRef != null) {
                        runningAnimatorRef.cancel();
                    }
                    // Pulse the view's alpha while in this mode
                    ValueAnimator animator = ValueAnimator.ofFloat(0.45f, 1.0f);
                    // Repeat count -1 loops until cancelled, and each 1.5 second pass reverses, so
                    // values run from 0.45 to 1 and back.
                    animator.setDuration(1500L);
                    animator.setRepeatCount(-1);
                    animator.setRepeatMode(ValueAnimator.REVERSE);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.addUpdateListener(new RingUpdateListener(this, 0));
                    animator.start();
                    this.animator = animator;
                    invalidate();
                    return;
                }
                setSweepAngle(360.0F);
                setAlpha(1.0F);
                invalidate();
                return;
            }
            setSweepAngle(0.0F);
            setAlpha(1.0F);
            invalidate();
            return;
        }
        setSweepAngle(0.0F);
        setAlpha(1.0F);
        invalidate();
    }

    public final RingMode getMode() {
        return this.mode;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ValueAnimator runningAnimator = this.animator;
        if (runningAnimator != null) {
            runningAnimator.cancel();
        }
        // Dropping the reference and restoring full alpha leaves the view unfaded if it is
        // attached again; a new setMode call is needed to restart the pulse.
        this.animator = null;
        setAlpha(1.0F);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float halfStroke = this.chargingPaint.getStrokeWidth() / 2.0F;
        float density = getResources().getDisplayMetrics().density;
        // Insetting by the margin plus half the stroke keeps the 8 px stroke inside the view: at
        // density 2 the inset is 12 + 4 = 16 px, so a 100 px square gives bounds 16 to 84.
        float m = (this.margin * density) + halfStroke;
        this.bounds.set(m, m, w - m, h - m);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.mode == RingMode.IDLE) {
            return;
        }
        RectF rectF = this.bounds;
        // The full track is drawn first so the arc paints over it.
        if (this.mode == RingMode.CHARGING || this.mode == RingMode.COUNTDOWN) {
            canvas.drawOval(rectF, this.trackPaint);
        }
        int modeIndex = this.mode.ordinal();
        if (modeIndex == 1) {
            // Arcs start at -90 degrees, the top of the ring, and a positive sweep runs clockwise.
            canvas.drawArc(rectF, -90.0F, this.sweepAngle, false, this.chargingPaint);
            return;
        }
        if (modeIndex == 2) {
            // Color shifts from red to yellow as the arc shrinks
            this.progress = MathUtils.clamp(this.sweepAngle / 360.0F, 0.0F, 1.0F);
            // A full 360 degree sweep gives fraction 0 and pure red; at 180 degrees each ARGB
            // channel sits halfway toward yellow; at 0 degrees it is pure yellow.
            float fraction = 1.0F - this.progress;
            int start = this.redColor;
            int end = this.yellowColor;
            int color = (lerpChannel((start >> 24) & 0xFF, (end >> 24) & 0xFF, fraction) << 24)
                    | (lerpChannel((start >> 16) & 0xFF, (end >> 16) & 0xFF, fraction) << 16)
                    | (lerpChannel((start >> 8) & 0xFF, (end >> 8) & 0xFF, fraction) << 8)
                    | lerpChannel(start & 0xFF, end & 0xFF, fraction);
            Paint paint = this.lerpPaint;
            paint.setColor(color);
            canvas.drawArc(rectF, -90.0F, this.sweepAngle, false, paint);
            return;
        }
        // Only ordinal 3 reaches the full circle, which ignores sweepAngle.
        if (modeIndex != 3) {
            return;
        }
        canvas.drawArc(rectF, -90.0F, 360.0F, false, this.continuousPaint);
    }
}
