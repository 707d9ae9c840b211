package unnamed;

/**
 * A function of two arguments.
 */
public interface ValueFunction {
    Object invoke(Object p1, Object p2);
}
