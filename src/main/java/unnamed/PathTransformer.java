/*
 * Base for path transforms: each instance owns one reusable Matrix and defines an abstract
 * transform step.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

public abstract class PathTransformer {
    public final Matrix matrix = new Matrix();

    public abstract void transform(Matrix matrix, Path path);
}
