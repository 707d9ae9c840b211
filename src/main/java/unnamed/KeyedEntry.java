package unnamed;

/**
 * An element identified by its key.
 */
public interface KeyedEntry extends CoroutineContextLike {
    ContextKey getKey();
}
