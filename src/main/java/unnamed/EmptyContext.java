/*
 * Stands for a coroutine context holding no elements, shared through one INSTANCE: get finds
 * nothing, minusKey and fold leave their input unchanged, and plus returns the other context as
 * the whole result, so combining with it is a no-op.
 */
package unnamed;

public final class EmptyContext implements CoroutineContextLike, java.io.Serializable
{
    public static final EmptyContext INSTANCE;
    
    static {
        INSTANCE = new EmptyContext();
    }
    
    @Override
    public int hashCode() {
        return 0;
    }
    
    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
    
    @Override
    public Object fold(final Object o, final Function2Like operation) {
        return o;
    }
    
    @Override
    public CoroutineContextLike plus(final CoroutineContextLike coroutineContextLike) {
        return coroutineContextLike;
    }
    
    @Override
    public KeyedEntry get(final ContextKey contextKey) {
        return null;
    }
    
    @Override
    public CoroutineContextLike minusKey(final ContextKey contextKey) {
        return this;
    }
}
