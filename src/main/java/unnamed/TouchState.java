/*
 * Touch tracking state: a velocity tracker and the last velocity, the active and last pointer ids,
 * a pointer index, and a two-slot coordinate array.
 */
package unnamed;

import android.content.Context;
import android.view.VelocityTracker;

public final class TouchState {
    public float velocity;
    public VelocityTracker velocityTracker;
    public final Context context;
    public final NodeProviderCompat listener;
    /**
     * -1 is the starting value of each pointer field; pointerCoords starts with Integer.MAX_VALUE
     * in its first slot and 0 in its second.
     */
    public int activePointerId = -1;
    public int lastPointerId = -1;
    public int pointerIndex = -1;
    public final int[] pointerCoords = {java.lang.Integer.MAX_VALUE, 0};

    public TouchState(Context context, NodeProviderCompat nodeProviderCompat) {
        this.context = context;
        this.listener = nodeProviderCompat;
    }
}
