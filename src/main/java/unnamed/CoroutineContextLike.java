package unnamed;

/**
 * A coroutine context: an indexed set of KeyedEntry elements, one per ContextKey.
 */
public interface CoroutineContextLike {
    KeyedEntry get(ContextKey key);

    Object fold(Object initial, Function2Like operation);

    CoroutineContextLike plus(CoroutineContextLike context);

    CoroutineContextLike minusKey(ContextKey key);
}
