/*
 * Draws a horizontal gain slider and turns touches into a value between lowerBound and upperBound.
 * The constructor sets up the paints and calls updateState. Each touch then maps x to a value,
 * calls updateState to refresh the cached fraction, invalidates so onDraw repaints, and hands the
 * value to the listener. Code that sets value or the bounds directly must call updateState and
 * invalidate itself, because onDraw only reads the cached fraction.
 */
package com.valrivex.hey.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valrivex.hey.R;

import unnamed.Function1Like;
import unnamed.MathUtils;
import unnamed.PermissionUtil;

/**
 * A horizontal slider for the gain or volume: the value lies between lowerBound and upperBound,
 * and a drag hands each new value, as a Float, to the listener.
 */
public final class GainSliderView extends View {
    public float lowerBound = 1.0F;
    public float upperBound = 30.0F;
    public float value = 5.0F;
    public Function1Like listener;
    private float fraction;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GainSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(PermissionUtil.getColor(context, R.color.ring_track));
        fillPaint.setColor(PermissionUtil.getColor(context, R.color.red_primary));
        textPaint.setColor(PermissionUtil.getColor(context, R.color.on_surface));
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
        updateState();
    }

    /**
     * Recomputes the thumb position from the value and the bounds.
     */
    public void updateState() {
        float range = upperBound - lowerBound;
        // When the range is zero or negative, fraction stays 0, which avoids a division by zero.
        // Example: with bounds 1 to 30 and value 5, the fraction is (5 - 1) / 29, about 0.138.
        fraction = range > 0 ? MathUtils.clamp((value - lowerBound) / range, 0.0F, 1.0F) : 0.0F;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        // The track is the width minus the height, with h/2 left at each end, so the thumb of
        // radius h/3 fits at either extreme.
        float w = getWidth() - h;
        float y = h / 2;
        canvas.drawRect(h / 2, y - 3, h / 2 + w, y + 3, trackPaint);
        canvas.drawRect(h / 2, y - 3, h / 2 + w * fraction, y + 3, fillPaint);
        canvas.drawCircle(h / 2 + w * fraction, y, h / 3, fillPaint);
        canvas.drawText(String.format("%.1f", value), 0, textPaint.getTextSize(), textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            // An up event is consumed; cancel and any other action return false and leave the
            // value unchanged.
            return action == MotionEvent.ACTION_UP;
        }
        float h = getHeight();
        // The floor of 1 keeps the division below finite when the view is no wider than it is
        // tall.
        float w = Math.max(1, getWidth() - h);
        // Example: height 40 and width 330 give w = 290, so a touch at x = 165 gives (165 - 20) /
        // 290 = 0.5, and the value is 1 + 0.5 * 29 = 15.5.
        value = lowerBound + MathUtils.clamp((event.getX() - h / 2) / w, 0.0F, 1.0F) * (upperBound - lowerBound);
        updateState();
        invalidate();
        if (listener != null) {
            listener.invoke(value);
        }
        return true;
    }
}
