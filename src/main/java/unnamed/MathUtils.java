package unnamed;

import java.io.Closeable;

public class MathUtils {
    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    public static float clamp(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float clampF(float value, float min, float max) {
        return clamp(value, min, max);
    }

    public static int clampInt(int value, int min, int max) {
        return clamp(value, min, max);
    }

    /**
     * Closes the resource after a failure, keeping a failure of the close as suppressed.
     */
    public static void closeSuppressed(Closeable resource, Throwable cause) {
        try {
            resource.close();
        } catch (Throwable closeError) {
            cause.addSuppressed(closeError);
        }
    }

    /**
     * The context holding the elements of both; an element of context replaces one of left with
     * the same key.
     */
    public static CoroutineContextLike plus(CoroutineContextLike left, CoroutineContextLike context) {
        if (context == EmptyContext.INSTANCE) {
            return left;
        }
        return (CoroutineContextLike) context.fold(left, new Function2Like() {
            @Override
            public Object invoke(Object acc, Object element) {
                KeyedEntry entry = (KeyedEntry) element;
                CoroutineContextLike removed = ((CoroutineContextLike) acc).minusKey(entry.getKey());
                return removed == EmptyContext.INSTANCE ? entry : new CombinedContext(removed, entry);
            }
        });
    }
}
