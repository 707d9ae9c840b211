package unnamed;

/**
 * A function of two arguments.
 */
public interface r7 {
    Object goto__2(Object p1, Object p2);
}
