package unnamed;

/**
 * A function of two arguments, called as apply or invoke (an implementation overrides one of the
 * two; each defaults to the other).
 */
public interface Function2Like {

    default Object apply(Object p1, Object p2) {
        return invoke(p1, p2);
    }

    default Object invoke(Object p1, Object p2) {
        return apply(p1, p2);
    }
}
