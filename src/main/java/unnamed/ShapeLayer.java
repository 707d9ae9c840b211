package unnamed;

/**
 * A layer drawn over a shape drawable's fill.
 */
public class ShapeLayer {
}
