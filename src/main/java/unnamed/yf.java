package unnamed;

/**
 * A pair of values (kotlin.Pair): for__2 is the first, new__2 the second.
 */
public final class yf {
    public final Object for__2;
    public final Object new__2;

    public yf(Object first, Object second) {
        this.for__2 = first;
        this.new__2 = second;
    }
}
