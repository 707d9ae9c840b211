package unnamed;

import kotlin.UninitializedPropertyAccessException;

public final class SupportUtils {

    /**
     * Throws for a lateinit property read before it was set.
     */
    public static void throwUninitialized(String name) {
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }
}
