package com.valrivex.hey.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.valrivex.hey.R;

import java.util.Arrays;

import unnamed.DefaultArgsMarker;
import unnamed.PermissionUtil;

/**
 * Audio level waveform visualization.
 *
 * Two modes:
 * - DUAL CHANNEL: Input level (top, "MIC") vs output level (bottom, "OUT"), scrolling history.
 * - SINGLE CHANNEL: Center-mirrored bar mode for the input level only.
 *   Shows centered rounded bars colored by amplitude (low → mid → high)
 *   with a mirror effect.
 */
public final class WaveformView extends View {

    // ── Ring buffers ──────────────────────────────────────────
    public final int capacity = 200;
    public final int singleChannelCapacity = 64;
    public final float[] inputLevels  = new float[capacity];
    public final float[] outputLevels = new float[capacity];
    public int writeIndex  = 0;
    public int sampleCount = 0;

    // ── Modes ─────────────────────────────────────────────────
    public boolean singleChannelMode = false;

    // ── Paints ────────────────────────────────────────────────
    public final Paint inputPaint;
    public final Paint outputPaint;
    public final Paint labelPaint;
    public final Paint gridPaint;
    public final Paint backgroundPaint;
    public final Paint barPaint;

    // ── Gradient colors for single-channel mode ──────────────
    public final int levelLowColor;
    public final int levelMidColor;
    public final int levelHighColor;

    private final int getMaxSamples() {
        return singleChannelMode ? singleChannelCapacity : capacity;
    }

    public WaveformView(Context context) {
        this(context, null);
    }

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // ── Read colors from resources ────────────────────────
        int inputColor = PermissionUtil.getColor(context, R.color.waveform_input);
        int outputColor = PermissionUtil.getColor(context, R.color.waveform_output);
        int labelColor = PermissionUtil.getColor(context, R.color.waveform_label);
        int gridColor = PermissionUtil.getColor(context, R.color.waveform_grid);
        int bgColor = PermissionUtil.getColor(context, R.color.waveform_bg);

        // Gradient colors for amplitude-based coloring
        levelLowColor = PermissionUtil.getColor(context, R.color.waveform_level_low);
        levelMidColor = PermissionUtil.getColor(context, R.color.waveform_level_mid);
        levelHighColor = PermissionUtil.getColor(context, R.color.waveform_level_high);

        // ── Setup Paints ──────────────────────────────────────
        inputPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        inputPaint.setColor(inputColor);
        inputPaint.setStyle(Paint.Style.FILL);

        outputPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outputPaint.setColor(outputColor);
        outputPaint.setStyle(Paint.Style.FILL);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(labelColor);
        labelPaint.setTextSize(28f);

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(gridColor);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(1f);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(bgColor);
        backgroundPaint.setStyle(Paint.Style.FILL);

        // Single-channel bar paint (rounded rects with gradient)
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStyle(Paint.Style.FILL);
    }

    // Default-arguments constructor: bit 2 of the mask drops the attributes.
    public WaveformView(Context context, AttributeSet attrs, int mask, DefaultArgsMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    // ── Public API ────────────────────────────────────────────

    /**
     * Switch between dual-channel and single-channel bar mode.
     */
    public void setSingleChannelMode(boolean enabled) {
        if (singleChannelMode != enabled) {
            singleChannelMode = enabled;
            // Buffers are cleared on a mode change because writeIndex wraps at a different length
            // in each mode. Old positions would not line up with the new ring.
            clearSamples();
        }
    }

    public boolean getSingleChannelMode() {
        return singleChannelMode;
    }

    /**
     * Push a new pair of amplitude samples (0.0 ~ 1.0).
     * In single-channel mode, only inputLevel is drawn; outputLevel is still stored.
     */
    public void addSample(float inputLevel, float outputLevel) {
        int maxSamples = getMaxSamples();
        // Levels are clamped to 0..1 so bar heights never exceed the half-height.
        inputLevels[writeIndex % inputLevels.length]   = Math.min(Math.max(inputLevel, 0f), 1f);
        outputLevels[writeIndex % outputLevels.length]  = Math.min(Math.max(outputLevel, 0f), 1f);
        // writeIndex wraps at the current mode's capacity (200 or 64). Once the ring is full it
        // therefore points at the oldest slot. It never exceeds 199, so the modulo on the array
        // index above never changes it.
        writeIndex = (writeIndex + 1) % maxSamples;
        // sampleCount is not wrapped. The draw code only compares it with the capacity, to tell a
        // full ring from a partial one.
        sampleCount++;
        // postInvalidate lets samples be pushed from a thread other than the UI thread.
        postInvalidate();
    }

    /**
     * Clear all samples.
     */
    public void clearSamples() {
        Arrays.fill(inputLevels,  0, inputLevels.length, 0f);
        Arrays.fill(outputLevels, 0, outputLevels.length, 0f);
        writeIndex  = 0;
        sampleCount = 0;
        postInvalidate();
    }

    // ── Drawing dispatch ──────────────────────────────────────

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (singleChannelMode) {
            drawSingleChannel(canvas);
        } else {
            drawDualChannel(canvas);
        }
    }

    // ── Single-channel MIRROR bar mode ─────────────────────────

    private void drawSingleChannel(Canvas canvas) {
        final float w = getWidth();
        final float h = getHeight();
        final float cy = h / 2f;          // vertical center
        // Keeps 2 px so a full-level bar does not touch the top or bottom edge.
        final float maxBarH = cy - 2f;     // max half-height for bars

        // No background for single-channel mode (transparent)

        int barCount = singleChannelCapacity;
        int visibleCount = Math.min(sampleCount, barCount);
        // Nothing is drawn, not even a background, until the first sample arrives.
        if (visibleCount == 0) return;

        // Bars separated by a density-scaled gap
        float density = getResources().getDisplayMetrics().density;
        float gap = 3f * density;
        float totalGap = gap * (barCount - 1);
        // Width is split over all 64 slots even when fewer samples exist, so bars keep a fixed
        // size and fill in from the left. Example: 1000 px at density 2 gives a 6 px gap, 378 px
        // of gaps, and bars about 9.7 px wide.
        float barW = (w - totalGap) / barCount;
        float radius = barW / 2f;          // fully rounded pill shape

        for (int i = 0; i < visibleCount; i++) {
            // Once full, reading starts at writeIndex (the oldest sample), so i = 0 is the oldest
            // bar and the newest is drawn rightmost. Before that, samples sit at 0..count-1 in
            // order.
            int readIdx = (sampleCount >= barCount)
                    ? (writeIndex + i) % barCount
                    : i;
            float level = inputLevels[readIdx % inputLevels.length];

            // Bar half-height; bars below 1px are skipped
            float barH = level * (maxBarH);
            if (barH < 1f) continue;

            float left = i * (barW + gap);

            // Color: gradient based on amplitude threshold
            int barColor;
            // Two linear ramps meet at 0.3. Level 0.15 is halfway from low to mid; level 0.65 is
            // halfway from mid to high.
            if (level < 0.3f) {
                barColor = lerpColor(levelLowColor, levelMidColor,
                        level / 0.3f);
            } else {
                barColor = lerpColor(levelMidColor, levelHighColor,
                        (level - 0.3f) / 0.7f);
            }

            barPaint.setColor(barColor);

            // Slight alpha variation: older bars fade
            int barAlpha = (int) (100 + 155 * ((float) i / barCount));
            barAlpha = Math.min(Math.max(barAlpha, 100), 255);
            barPaint.setAlpha(barAlpha);

            // Draw centered (mirror effect: up + down from center)
            // Top: from (center - barH) to center
            // Bottom: from center to (center + barH)
            float top = cy - barH;
            float bot = cy + barH;

            canvas.drawRoundRect(left, top, left + barW, bot, radius, radius, barPaint);
        }
    }

    /**
     * Linear interpolation between two colors.
     */
    public static int lerpColor(int c1, int c2, float t) {
        // t is clamped so an out-of-range ratio yields one of the end colors.
        t = Math.min(Math.max(t, 0f), 1f);
        // Each 8-bit channel, alpha included, is interpolated separately; the & 0xFF drops the
        // sign bits that the shift carries down.
        int a = lerpChannel((c1 >> 24) & 0xFF, (c2 >> 24) & 0xFF, t);
        int r = lerpChannel((c1 >> 16) & 0xFF, (c2 >> 16) & 0xFF, t);
        int g = lerpChannel((c1 >> 8) & 0xFF, (c2 >> 8) & 0xFF, t);
        int b = lerpChannel(c1 & 0xFF, c2 & 0xFF, t);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    public static int lerpChannel(int from, int to, float t) {
        return Math.min(Math.max((int) (from + (to - from) * t), 0), 255);
    }

    // ── Dual-channel mode ─────────────────────────────────────

    private void drawDualChannel(Canvas canvas) {
        final float w  = getWidth();
        final float h  = getHeight();
        final float cy = h / 2f;           // mid-line

        canvas.drawRect(0, 0, w, h, backgroundPaint);
        canvas.drawLine(0, cy, w, cy, gridPaint);

        // Labels
        canvas.drawText("MIC", 8f, 24f, labelPaint);
        canvas.drawText("OUT", 8f, h - 8f, labelPaint);

        int visibleCount = Math.min(sampleCount, capacity);
        if (visibleCount == 0) return;

        // Column width depends on capacity, not on sample count, so 200 columns span the full
        // width. Each rect stops 1 px short to leave a gap between columns and stays 1 px clear of
        // the mid-line.
        float step = w / capacity;
        float maxBarH = cy - 4f;

        for (int i = 0; i < visibleCount; i++) {
            int readIdx = (sampleCount >= capacity)
                    ? (writeIndex + i) % capacity
                    : i;
            float x     = i * step;

            // Input level (top)
            float inH = inputLevels[readIdx % inputLevels.length] * maxBarH;
            if (inH > 1f) {
                canvas.drawRect(x, cy - inH, x + step - 1f, cy - 1f, inputPaint);
            }

            // Output level (bottom)
            float outH = outputLevels[readIdx % outputLevels.length] * maxBarH;
            if (outH > 1f) {
                canvas.drawRect(x, cy + 1f, x + step - 1f, cy + outH, outputPaint);
            }
        }
    }
}
