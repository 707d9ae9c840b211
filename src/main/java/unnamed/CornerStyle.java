package unnamed;

/**
 * How a shape's corner is drawn.
 */
public abstract class CornerStyle {
    /**
     * Adds the corner from the end of the previous edge to the start of the next one: (x, y) is the
     * corner point, (x1, y1) and (x2, y2) the points at the corner's size along each edge.
     */
    public abstract void addCorner(android.graphics.Path path, float x, float y, float x1, float y1, float x2, float y2);
}
