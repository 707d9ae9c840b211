/*
 * Drives a button's color transition frame by frame. A ValueAnimator calls onAnimationUpdate,
 * which blends the fill and stroke colors between their start and end values for the current
 * fraction, applies them to the activity's buttonDrawable, and stores them on the activity. The
 * colors and the evaluator are fixed at construction, so one instance serves a single transition.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;

import com.valrivex.hey.MainActivity;

public final class ButtonColorAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final ArgbEvaluator colorEvaluator;
    public final int startFillColor;
    public final int endFillColor;
    public final int startStrokeColor;
    public final int endStrokeColor;
    public final MainActivity activity;

    public ButtonColorAnimator(ArgbEvaluator colorEvaluator, int startFillColor, int endFillColor,
                               int startStrokeColor, int endStrokeColor, MainActivity activity) {
        this.colorEvaluator = colorEvaluator;
        this.startFillColor = startFillColor;
        this.endFillColor = endFillColor;
        this.startStrokeColor = startStrokeColor;
        this.endStrokeColor = endStrokeColor;
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ArgbEvaluator colorEvaluator = this.colorEvaluator;
        int startFillColor = this.startFillColor;
        int endFillColor = this.endFillColor;
        int startStrokeColor = this.startStrokeColor;
        int endStrokeColor = this.endStrokeColor;
        MainActivity current = MainActivity.instance;
        MainActivity mainActivity = activity;
        // The fraction sets the blend point: at 0 the start colors come back, at 1 the end colors,
        // and values in between mix each ARGB channel.
        float animatedFraction = animation.getAnimatedFraction();
        Object interpolatedFillColor = colorEvaluator.evaluate(animatedFraction, startFillColor, endFillColor);
        int fillColorValue = (Integer) interpolatedFillColor;
        interpolatedFillColor = colorEvaluator.evaluate(animatedFraction, startStrokeColor, endStrokeColor);
        int interpolatedStrokeColor = (Integer) interpolatedFillColor;
        GradientDrawable data = mainActivity.buttonDrawable;
        // A null buttonDrawable ends the update with an exception, so the drawable must be set
        // before the animation starts.
        if (data == null) {
            AppUtils.throwUninitialized("buttonDrawable");
            throw null;
        } else {
            data.setColor(fillColorValue);
            GradientDrawable data0 = mainActivity.buttonDrawable;
            if (data0 == null) {
                AppUtils.throwUninitialized("buttonDrawable");
                throw null;
            } else {
                // The stroke width is 4 pixels on every frame; only its color changes.
                data0.setStroke(4, interpolatedStrokeColor);
                // The activity's color fields keep matching what the drawable shows, even if the
                // animation stops partway.
                mainActivity.currentFillColor = fillColorValue;
                mainActivity.currentStrokeColor = interpolatedStrokeColor;
                return;
            }
        }
    }
}
