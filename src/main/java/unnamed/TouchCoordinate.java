package unnamed;

/**
 * A mutable float shared between a method and the listeners it creates.
 */
public final class TouchCoordinate {
    public float value;
}
