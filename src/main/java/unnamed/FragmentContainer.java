package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The view that holds the fragments its manager adds.
 */
public final class FragmentContainer extends FrameLayout {
    public final AudioHost fragmentManager;

    public FragmentContainer(Context context, AttributeSet attrs, AudioHost fragmentManager) {
        super(context, attrs);
        this.fragmentManager = fragmentManager;
    }
}
