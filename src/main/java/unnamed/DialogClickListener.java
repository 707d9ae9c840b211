/*
 * Handles a click either by dismissing a dialog or by toggling a sliding panel, chosen by kind.
 * Kinds 0 and 1 both dismiss target as a Dialog. Any other kind treats target as a SlidingPanel,
 * hiding it when its visible flag is set and otherwise showing it with a rise-and-fade animation.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.view.View;
import android.view.animation.OvershootInterpolator;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Must be a Dialog for kinds 0 and 1 and a SlidingPanel otherwise, or onClick throws
     * ClassCastException.
     */
    public final Object target;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                ((Dialog) target).dismiss();
                break;
            }

            case 1: {
                ((Dialog) target).dismiss();
                break;
            }

            default: {
                SlidingPanel advanced = (SlidingPanel) target;
                boolean visible = advanced.visible;
                if (visible) {
                    advanced.hide();
                } else {
                    View card = advanced.panelView;
                    if (!visible) {
                        // The flag is set before the animation starts, so a second click during
                        // the 250 ms animation already takes the hide path.
                        advanced.visible = true;
                        card.setVisibility(View.VISIBLE);
                        card.setAlpha(0f);
                        card.setTranslationY(200f);
                        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(card, "alpha", 0f, 1f);
                        ObjectAnimator ty = ObjectAnimator.ofFloat(card, "translationY", 200f, 0f);
                        AnimatorSet set = new AnimatorSet();
                        set.playTogether(alphaAnim, ty);
                        set.setDuration(250);
                        set.setInterpolator(new OvershootInterpolator(1.2f));
                        set.start();
                    }
                }
                break;
            }
        }
    }
}
