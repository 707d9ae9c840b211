package unnamed;

/**
 * Base of the coroutine dispatchers and scopes (type use only: ManagedResource, the closeable
 * dispatchers, extends it; IndexedMapper tells a scope by it).
 */
public abstract class TypedToken {
}
