package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;

/**
 * Draws a vector image's paths scaled to the given size.
 */
public abstract class VectorDrawableRenderer {
    public abstract void draw(Canvas canvas, int width, int height, ColorFilter filter);
}
