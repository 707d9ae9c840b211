package unnamed;

import android.view.View;

/**
 * The visibility constant of each android:visibility attribute value (visible, invisible, gone).
 */
public final class ModeTable {
    public static final int[] modes = {View.VISIBLE, View.INVISIBLE, View.GONE};
}
