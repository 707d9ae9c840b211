package unnamed;

/**
 * A function of two arguments.
 */
public interface Function2Like {
    Object apply(Object p1, Object p2);
}
