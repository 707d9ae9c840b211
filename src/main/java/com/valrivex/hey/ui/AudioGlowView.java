/*
 * Draws expanding, fading rings whose spawning is driven by an audio level fed through setLevel.
 * setLevel scales and smooths the level and appends a timestamped pulse holding the smoothed level
 * when it passes spawnThreshold. onDraw prunes pulses older than 3.5 seconds and draws each
 * survivor as a ring whose radius, stroke and alpha follow its age. It keeps requesting animation
 * frames while a pulse is alive or active is set.
 */
package com.valrivex.hey.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import unnamed.DefaultArgsMarker;
import unnamed.MathUtils;
import unnamed.TimedValue;

public final class AudioGlowView extends View {

    public final Paint ringPaint;
    public final float density;
    /**
     * Live pulses as TimedValue entries holding a spawn time in milliseconds and a smoothed level;
     * setLevel never lets it grow past three.
     */
    public final ArrayList pulses;
    public float smoothedLevel;
    public boolean active;
    public long lastSpawnTime;
    public int glowColor;
    public float spawnThreshold;

    public AudioGlowView(Context context) {
        this(context, null, 0, 6, null);
    }

    public AudioGlowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public AudioGlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.glowColor = Color.rgb(255, 59, 48);
        this.pulses = new ArrayList();
        this.spawnThreshold = 0.03F;
        this.ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.ringPaint.setStyle(Paint.Style.STROKE);
        this.density = getResources().getDisplayMetrics().density;
    }

    // Default-arguments constructor: bits 2 and 4 of the mask drop the attributes and the style.
    public AudioGlowView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultArgsMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void setSpawnThreshold(float threshold) {
        this.spawnThreshold = threshold;
    }

    public final void setGlowColor(int color) {
        // Alpha is dropped here because onDraw builds every ring's alpha from the pulse's age and
        // level.
        this.glowColor = Color.rgb(Color.red(color), Color.green(color), Color.blue(color));
    }

    public final void setLevel(float rawLevel) {
        this.active = true;
        // Tripling means any raw level of 1/3 or more saturates at 1, while 0.1 becomes 0.3.
        float raw = MathUtils.clamp(rawLevel * 3.0F, 0.0F, 1.0F);
        // Fast attack, slow release
        float f;
        // Rising input closes half the gap per call and falling input a tenth: from 0.2 toward 0.6
        // gives 0.4, and from 0.4 toward 0 gives 0.36.
        if (raw > smoothedLevel) {
            f = (raw - smoothedLevel) * 0.5F;
        } else {
            f = (raw - smoothedLevel) * 0.1F;
        }
        smoothedLevel += f;
        long now = System.currentTimeMillis();
        // A pulse spawns at most once per 1.2 seconds and only while fewer than three are alive; a
        // blocked spawn leaves lastSpawnTime unchanged.
        if (smoothedLevel > spawnThreshold && now - lastSpawnTime >= 1200L) {
            ArrayList arrayList = pulses;
            if (arrayList.size() < 3) {
                pulses.add(new TimedValue(now, MathUtils.clamp(smoothedLevel, 0.0F, 1.0F)));
                lastSpawnTime = now;
            }
        }
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ArrayList pulseList = pulses;
        if (pulseList.isEmpty() && !active) {
            return;
        }
        long now = System.currentTimeMillis();
        ArrayList arrayList = pulseList;
        // Drop pulses older than their 3.5 s lifetime
        int i = 0;
        // Compacts live pulses toward the front in order, then the expired tail is cleared in one
        // step.
        for (int index = 0, size = arrayList.size(); index < size; index++) {
            Object obj = arrayList.get(index);
            TimedValue pulse = (TimedValue) obj;
            long age = now - pulse.timestamp;
            if (age < 3500L) {
                if (i != index) {
                    arrayList.set(i, obj);
                }
                i++;
            }
        }
        arrayList.subList(i, arrayList.size()).clear();
        if (arrayList.isEmpty() && !active) {
            return;
        }
        float cx = getWidth() / 2.0F;
        float cy = getHeight() / 2.0F;
        // For a 200 by 100 view, maxR is 50, so rings grow from a radius of 28 to 49.
        float maxR = Math.min(cx, cy);
        float r1 = 0.98F * maxR;
        float r0 = 0.56F * maxR;
        int red = Color.red(glowColor);
        int green = Color.green(glowColor);
        int blue = Color.blue(glowColor);

        ArrayList<TimedValue> pulseItems = pulses;
        for (TimedValue pulse : pulseItems) {
            float life = (float) (now - pulse.timestamp) / 3500L;
            float elapsed = MathUtils.clamp(life, 0.0F, 1.0F);
            float elapsedInverse = 1.0F - elapsed;
            // Quadratic ease-out: halfway through life ease is 0.75, giving radius 28 + 21 * 0.75
            // = 43.75 and a stroke of 8 - 5.625 = 2.375 dp in the example above.
            float ease = 1.0F - elapsedInverse * elapsedInverse;
            float radius = r0 + (r1 - r0) * ease;
            float strokePx = density * (8.0F - 7.5F * ease);
            float materialAlpha = 0.35F + 0.55F * pulse.value;
            float lifeAlpha;
            // Quadratic fade-in over the first 12 percent of life, full strength until 35 percent,
            // then a quadratic fade-out to zero at 3.5 seconds; a level-1 pulse peaks at 0.9 * 255
            // = 229.
            if (elapsed < 0.12F) {
                float fadeIn = elapsed / 0.12F;
                lifeAlpha = materialAlpha * (fadeIn * fadeIn);
            } else if (elapsed < 0.35F) {
                lifeAlpha = materialAlpha;
            } else {
                float fadeOut = (elapsed - 0.35F) / 0.65F;
                lifeAlpha = materialAlpha * (1.0F - fadeOut * fadeOut);
            }
            int alpha = MathUtils.clampInt((int) (lifeAlpha * 255), 0, 255);
            if (alpha < 2) {
                continue;
            }
            int color = Color.argb(alpha, red, green, blue);
            Paint activePaint = ringPaint;
            activePaint.setColor(color);
            activePaint.setStrokeWidth(strokePx);
            canvas.drawCircle(cx, cy, radius, activePaint);
        }

        if (!pulses.isEmpty() || active) {
            postInvalidateOnAnimation();
        }
    }
}
