package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * One step of a shape's path, replayed through a transform.
 */
public abstract class PathOperation {
    public abstract void applyToPath(Matrix transform, Path path);
}
