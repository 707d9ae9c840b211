/*
 * Builds a closed outline path for the bounds by resolving the four corner sizes, then letting
 * each corner treatment add its corner in the order top-left, top-right, bottom-right,
 * bottom-left.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * Turns a shape model into the outline path of given bounds.
 */
public final class PathProvider {
    /**
     * radii, when not null, overrides the model's sizes in the order top-right, bottom-right,
     * bottom-left, top-left.
     */
    public void calculatePath(ShapeModel shape, float[] radii, RectF bounds, Path path) {
        // rewind empties the path, so repeated calls on the same Path do not pile up outlines.
        path.rewind();
        // radii is indexed in the order of the method comment; for example {4, 8, 12, 16} gives tl
        // 16, tr 4, br 8, bl 12.
        float tl = radii != null ? radii[3] : shape.topLeftCornerSize.getCornerSize(bounds);
        float tr = radii != null ? radii[0] : shape.topRightCornerSize.getCornerSize(bounds);
        float br = radii != null ? radii[1] : shape.bottomRightCornerSize.getCornerSize(bounds);
        float bl = radii != null ? radii[2] : shape.bottomLeftCornerSize.getCornerSize(bounds);
        // The path starts on the left edge, just below the top-left corner.
        path.moveTo(bounds.left, bounds.top + tl);
        // Each addCorner call gets the corner point, then the start and end points of the span
        // that corner covers.
        shape.topLeftCorner.addCorner(path, bounds.left, bounds.top, bounds.left, bounds.top + tl, bounds.left + tl, bounds.top);
        shape.topRightCorner.addCorner(path, bounds.right, bounds.top, bounds.right - tr, bounds.top, bounds.right, bounds.top + tr);
        shape.bottomRightCorner.addCorner(path, bounds.right, bounds.bottom, bounds.right, bounds.bottom - br, bounds.right - br, bounds.bottom);
        shape.bottomLeftCorner.addCorner(path, bounds.left, bounds.bottom, bounds.left + bl, bounds.bottom, bounds.left, bounds.bottom - bl);
        // close joins the end of the bottom-left corner back to the starting point.
        path.close();
    }
}
