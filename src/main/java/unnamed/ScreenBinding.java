/*
 * Holds direct references to the views of one screen: a glow view, a countdown ring, a gain
 * slider, text labels, image buttons, layouts, two LayoutHolder groups and a NodeProviderCompat.
 * All fields are public and final and are set once by the constructor, so code using the binding
 * reads views from here instead of looking them up. No argument is checked, so a null passed in
 * stays null in its field.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrivex.hey.ui.AudioGlowView;
import com.valrivex.hey.ui.CountdownRingView;
import com.valrivex.hey.ui.GainSliderView;

public final class ScreenBinding {
    /**
     * AudioGlowView, CountdownRingView and GainSliderView are the app's own custom view classes.
     */
    public final AudioGlowView glowView;
    public final CountdownRingView countdownRing;
    public final TextView statusText;
    public final LinearLayout contentLayout;
    public final GainSliderView gainSlider;
    public final TextView labelText;
    public final ConstraintLayout rootLayout;
    public final ImageView iconView;
    public final ImageView closeButton;
    public final LayoutHolder contents;
    public final LinearLayout buttonRow;
    public final ImageView arrowView;
    public final TextView messageText;
    public final FrameLayout frame;
    public final ImageView playIcon;
    public final LayoutHolder controls;
    public final ImageView logoView;
    public final NodeProviderCompat dialog;

    /**
     * Arguments bind by position, and many of them share a type: five ImageViews, three TextViews,
     * two LinearLayouts, two ConstraintLayouts and two LayoutHolders. Swapping two same-typed
     * arguments still compiles but stores the wrong view. rootLayout is taken from the second
     * ConstraintLayout argument, not the first.
     */
    public ScreenBinding(ConstraintLayout constraintLayout, AudioGlowView audioGlowView, CountdownRingView countdownRingView, TextView textView, LinearLayout linearLayout, GainSliderView gainSliderView, TextView textView2, ConstraintLayout constraintLayout2, ImageView imageView, ImageView imageView2, LayoutHolder layoutHolder, LinearLayout linearLayout2, ImageView imageView3, TextView textView3, FrameLayout frameLayout, ImageView imageView4, LayoutHolder layoutHolder2, ImageView imageView5, NodeProviderCompat nodeProviderCompat) {
        this.glowView = audioGlowView;
        this.countdownRing = countdownRingView;
        this.statusText = textView;
        this.contentLayout = linearLayout;
        this.gainSlider = gainSliderView;
        this.labelText = textView2;
        this.rootLayout = constraintLayout2;
        this.iconView = imageView;
        this.closeButton = imageView2;
        this.contents = layoutHolder;
        this.buttonRow = linearLayout2;
        this.arrowView = imageView3;
        this.messageText = textView3;
        this.frame = frameLayout;
        this.playIcon = imageView4;
        this.controls = layoutHolder2;
        this.logoView = imageView5;
        this.dialog = nodeProviderCompat;
    }
}
