package unnamed;

import android.graphics.Path;

/**
 * A rounded corner: a quarter curve through the corner's control point.
 */
public class RoundedCornerStyle extends CornerStyle {
    @Override
    public void addCorner(Path path, float x, float y, float x1, float y1, float x2, float y2) {
        path.lineTo(x1, y1);
        path.quadTo(x, y, x2, y2);
    }
}
