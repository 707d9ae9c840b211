package unnamed;

import kotlin.UninitializedPropertyAccessException;

public final class NullChecks {

    /**
     * Throws for a lateinit property read before it was set.
     */
    public static void throwUninitializedPropertyAccessException(String name) {
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }
}
