/*
 * Records a path as line operations plus a parallel list of shadow operations, and tracks the
 * current end point and shadow angle. reset starts each shape, lineTo extends it, and applyToPath
 * replays only the path operations onto an Android Path.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class PathBuilder {
    public float endY;
    public float currentShadowAngle;
    public float startX;
    public float endShadowAngle;
    public float startY;
    public float endX;
    public final ArrayList operations = new ArrayList<>();
    public final ArrayList shadowOperations = new ArrayList<>();

    public PathBuilder() {
        reset(0.0f, 0.0f, 270.0f, 0.0f);
    }

    public final void reset(float startX, float startY, float shadowStartAngle, float shadowSweepAngle) {
        this.startX = startX;
        this.startY = startY;
        this.endX = startX;
        this.endY = startY;
        this.currentShadowAngle = shadowStartAngle;
        // Wraps the end angle into the 0–360 range. For example, a start of 270 with a sweep of
        // 180 gives 450 % 360 = 90.
        this.endShadowAngle = (shadowStartAngle + shadowSweepAngle) % 360.0f;
        this.operations.clear();
        this.shadowOperations.clear();
    }

    // Bridges the shadow from the current angle to the given one with an arc, unless the turn exceeds 180 degrees.
    public final void addConnectingShadow(float angle) {
        float current = this.currentShadowAngle;
        if (current != angle) {
            // Adding 360 keeps the sweep non-negative. For example, going from 350 to 10 gives (10
            // - 350 + 360) % 360 = 20.
            float sweep = (angle - current + 360.0f) % 360.0f;
            if (!(sweep > 180.0f)) {
                float x = this.endX;
                float y = this.endY;
                ArcOperation arc = new ArcOperation(x, y, x, y);
                arc.startAngle = this.currentShadowAngle;
                arc.sweepAngle = sweep;
                ArcShadowOperation shadow = new ArcShadowOperation(arc);
                this.shadowOperations.add(shadow);
                this.currentShadowAngle = angle;
                return;
            }
        }
    }

    public final void applyToPath(Matrix matrix, Path path) {
        ArrayList operations = this.operations;
        int size = operations.size();
        for (int i = 0; i < size; i++) {
            ((PathOperation) operations.get(i)).applyToPath(matrix, path);
        }
    }

    public final void lineTo(float x, float y) {
        LineOperation line = new LineOperation();
        line.x = x;
        line.y = y;
        this.operations.add(line);
        LineShadowOperation shadow = new LineShadowOperation(line, this.endX, this.endY);
        // The shadow angle is 270 degrees past the segment's own angle. Start and end use the same
        // value because a straight line does not turn.
        float startAngle = shadow.getAngle() + 270.0f;
        float endAngle = shadow.getAngle() + 270.0f;
        addConnectingShadow(startAngle);
        this.shadowOperations.add(shadow);
        this.currentShadowAngle = endAngle;
        // The end point moves only after the shadow is built, because LineShadowOperation receives
        // the previous end as its start.
        this.endX = x;
        this.endY = y;
    }
}
