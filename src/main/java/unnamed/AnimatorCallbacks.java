/*
 * Routes Animator lifecycle events to one of several UI objects, with kind choosing both how
 * target is cast and what is done with it. Start acts only for tint drawables and plain listeners,
 * and cancel only for the overlay layout and plain listeners; other kinds fall through to the
 * adapter's empty defaults. End does the most: it settles tint, clears overlay drawables, hides
 * panels and runs their follow-up callbacks.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewOverlay;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import java.util.ArrayList;

// Shared animator listener; kind selects what is done with target.
public final class AnimatorCallbacks extends AnimatorListenerAdapter {
    /**
     * Selects what target is cast to. 0 is ActionBarOverlayLayout, 1 TintAnimatedDrawable, 2
     * OverlayHost, 3 MusicPlayerPanel, 4 TtsPanel and 5 AnimationListener. Any other value is a
     * FadingPanel on end. A target that does not match its kind fails with ClassCastException.
     */
    public final int kind;
    public final java.lang.Object target;

    public AnimatorCallbacks(int kind, java.lang.Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds a kind 5 instance; only the listener is kept and the view argument is not stored.
     */
    public AnimatorCallbacks(AnimationListener animationListener, View view) {
        super();
        this.kind = 5;
        this.target = animationListener;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Kind 0 halts the layout's hide-offset animations as on end, so a cancelled animation leaves the layout
        // as a finished one would.
        switch (this.kind) {
            case 0:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
                actionBarOverlayLayout.setActionBarHideOffset(actionBarOverlayLayout.getActionBarHideOffset());
                return;
            case 5:
                ((AnimationListener) this.target).onCancel();
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            // Re-applies the current hide offset, the same step that cancel takes.
            case 0:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
                actionBarOverlayLayout.setActionBarHideOffset(actionBarOverlayLayout.getActionBarHideOffset());
                return;
            case 1:
                TintAnimatedDrawable drawable = (TintAnimatedDrawable) this.target;
                // Iterates a copy of tintTargets so the drawable's own list is not walked while
                // setTintList runs. Each target with a non-null tint list applies it in turn, so
                // when several have one, the last one wins.
                ArrayList arrayList = new ArrayList(drawable.tintTargets);
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    TintTarget tintTarget = (TintTarget) arrayList.get(i);
                    ColorStateList colorStateList = tintTarget.state.tintList;
                    if (colorStateList != null) {
                        drawable.setTintList(colorStateList);
                    }
                }
                return;
            case 2:
                super.onAnimationEnd(animator);
                OverlayHost host = (OverlayHost) this.target;
                // When the host has no view, or the view has no overlay, nothing is removed and
                // the method returns early.
                View hostView = OverlayHostViews.getView(host);
                ViewOverlay overlay = hostView == null ? null : hostView.getOverlay();
                if (overlay == null) {
                    return;
                }
                ArrayList arrayList2 = host.overlayDrawables;
                int size2 = arrayList2.size();
                for (int i2 = 0; i2 < size2; i2++) {
                    overlay.remove((OverlayDrawable) arrayList2.get(i2));
                }
                return;
            case 3:
                // getClass on the animator throws NullPointerException for a null animator before
                // the panel is touched.
                animator.getClass();
                MusicPlayerPanel musicPlayerPanel = (MusicPlayerPanel) this.target;
                // The panel is hidden before secondaryHost runs, so that callback sees it already
                // gone.
                musicPlayerPanel.rootView.setVisibility(View.GONE);
                musicPlayerPanel.secondaryHost.run();
                return;
            case 4:
                animator.getClass();
                TtsPanel itemsPanel = (TtsPanel) this.target;
                itemsPanel.panelView.setVisibility(View.GONE);
                itemsPanel.listener.run();
                // Items are re-rendered after the listener runs, while the panel is already
                // hidden.
                itemsPanel.renderItems();
                return;
            case 5:
                ((AnimationListener) this.target).onEnd();
                return;
            default:
                // The default kind needs a non-null animator and a FadingPanel target, whose view
                // is set to GONE.
                animator.getClass();
                ((FadingPanel) this.target).view.setVisibility(View.GONE);
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 1:
                TintAnimatedDrawable drawable = (TintAnimatedDrawable) this.target;
                // As on end, a copy of the targets is walked. Here each target with a tint list
                // sets a single color chosen for its saved stateSet, falling back to the list's
                // default color when that state has no match.
                ArrayList arrayList = new ArrayList(drawable.tintTargets);
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    TintTarget tintTarget = (TintTarget) arrayList.get(i);
                    TintState tintState = tintTarget.state;
                    ColorStateList colorStateList = tintState.tintList;
                    if (colorStateList != null) {
                        int[] stateSet = tintState.stateSet;
                        int defaultColor = colorStateList.getDefaultColor();
                        ColorStateList colorStateList2 = tintTarget.state.tintList;
                        drawable.setTint(colorStateList2.getColorForState(stateSet, defaultColor));
                    }
                }
                return;
            case 5:
                ((AnimationListener) this.target).onStart();
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
