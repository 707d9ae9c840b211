package unnamed;

/**
 * A mutable int shared between a method and the listeners it creates.
 */
public final class PositionHolder {
    public int value;
}
