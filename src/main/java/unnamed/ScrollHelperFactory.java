/*
 * Chooses the scroll feedback helper for a NestedScrollView: a ScrollFeedbackHelper on API level
 * 35 and above, and otherwise a BufferConfig built with 0x1d.
 */
package unnamed;

import android.os.Build;

import androidx.core.widget.NestedScrollView;

public final class ScrollHelperFactory {
    public final ScrollFeedbackSink helper;

    public ScrollHelperFactory(NestedScrollView scrollView) {
        if (Build.VERSION.SDK_INT >= 35) {
            this.helper = new ScrollFeedbackHelper(scrollView);
            return;
        }
        this.helper = new BufferConfig(0x1d);
    }
}
