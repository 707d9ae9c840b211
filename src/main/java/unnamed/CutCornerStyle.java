package unnamed;

import android.graphics.Path;

/**
 * A cut corner: a straight line across the corner.
 */
public class CutCornerStyle extends CornerStyle {
    @Override
    public void addCorner(Path path, float x, float y, float x1, float y1, float x2, float y2) {
        path.lineTo(x1, y1);
        path.lineTo(x2, y2);
    }
}
