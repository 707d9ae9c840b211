package unnamed;

/**
 * Key of a coroutine context element.
 */
public interface ContextKey {
}
