/*
 * Handles a click by fading the guide view from opaque to transparent over 250 ms, passing the
 * container and view to GuideFadeOutListener. It then records guide_shown=true in the private
 * hey_guide preferences.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

public final class GuideDismissClickListener implements View.OnClickListener {
    public final View guideView;
    public final Context context;
    public final ViewGroup container;

    public GuideDismissClickListener(View view, Context context, ViewGroup viewGroup) {
        this.guideView = view;
        this.context = context;
        this.container = viewGroup;
    }

    @Override
    public final void onClick(View view) {
        Property property = View.ALPHA;
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.guideView, property, new float[]{1.0f, 0.0f});
        animator.setDuration(250L);
        animator.addListener(new GuideFadeOutListener(this.container, this.guideView));
        animator.start();
        // Throws NullPointerException if context is null, before the preference write is
        // attempted.
        this.context.getClass();
        // Remember that the guide has been dismissed
        this.context.getSharedPreferences("hey_guide", Context.MODE_PRIVATE).edit().putBoolean("guide_shown", true).apply();
    }
}
