package unnamed;

/**
 * Kotlin's Unit: the one value of a call that returns nothing.
 */
public final class y3 {
    public static final y3 class__2 = new y3();

    private y3() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
