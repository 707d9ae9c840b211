/*
 * Adds a straight segment to a path whose points are kept in transformed space, while x and y are
 * given in local coordinates.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * A straight line to (x, y).
 */
public final class LineOperation extends PathOperation {
    public float x;
    public float y;

    @Override
    public void applyToPath(Matrix transform, Path path) {
        // The path is moved back into local space so lineTo(x, y) uses the same coordinates as x
        // and y, then moved forward again.
        Matrix inverse = new Matrix();
        transform.invert(inverse);
        path.transform(inverse);
        path.lineTo(x, y);
        path.transform(transform);
    }
}
