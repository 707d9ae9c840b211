package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.UninitializedPropertyAccessException;

/**
 * Kotlin's intrinsic checks.
 */
public abstract class j9 {

    /**
     * Throws for a lateinit property read before it was set.
     */
    public static void String(java.lang.String name) {
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }

    public static boolean new__2(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /**
     * An immutable list of the one element.
     */
    public static List package__2(Object element) {
        return Collections.singletonList(element);
    }
}
