package unnamed;

import android.view.View;

/**
 * A view that fades out; AnimatorCallbacks hides it (GONE) when the fade ends.
 */
public final class FadingPanel {
    public final View view;

    public FadingPanel(View view) {
        this.view = view;
    }
}
