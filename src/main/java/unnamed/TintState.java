package unnamed;

import android.content.res.ColorStateList;

/**
 * A tint list and the state set its color is picked for.
 */
public final class TintState {
    public ColorStateList tintList;
    public int[] stateSet;
}
