package unnamed;

/**
 * Base of the window insets implementations.
 */
public abstract class InsetsImplBase {
    /**
     * Equality of two consumed-insets values, either of which may be null.
     */
    public static boolean consumedEquals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
