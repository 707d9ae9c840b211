/*
 * Adapts the ScrollFeedbackSink callbacks to a platform ScrollFeedbackProvider created for the
 * given NestedScrollView. Each call passes its four arguments to the provider unchanged.
 */
package unnamed;

import android.view.ScrollFeedbackProvider;

import androidx.core.widget.NestedScrollView;

public final class ScrollFeedbackHelper implements ScrollFeedbackSink {
    public final ScrollFeedbackProvider provider;

    public ScrollFeedbackHelper(NestedScrollView nestedScrollView) {
        this.provider = ScrollFeedbackProvider.createProvider(nestedScrollView);
    }

    @Override
    public final void onScrollLimit(int dx, int dy, int axis, boolean isStart) {
        this.provider.onScrollLimit(dx, dy, axis, isStart);
    }

    @Override
    public final void onScrollProgress(int dx, int dy, int imeFlags, int label) {
        this.provider.onScrollProgress(dx, dy, imeFlags, label);
    }
}
