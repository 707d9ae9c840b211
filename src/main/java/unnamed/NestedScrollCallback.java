/*
 * Extends NestedScrollListener with a pre-scroll callback that gets the scroll deltas, distances,
 * axes and a consumed array.
 */
package unnamed;

import androidx.core.widget.NestedScrollView;

public interface NestedScrollCallback extends NestedScrollListener {

    void onNestedPreScroll(NestedScrollView target, int dx, int dy, int distX, int distY, int nestedScrollAxes, int[] consumed);
}
