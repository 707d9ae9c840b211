package unnamed;

import java.util.Objects;

import kotlin.UninitializedPropertyAccessException;

public final class Checks {

    /**
     * Throws for a lateinit property read before it was set.
     */
    public static void throwUninitialized(String name) {
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }

    /**
     * Null-safe equality.
     */
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
