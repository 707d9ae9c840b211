package unnamed;

/**
 * Implementers supply the CoroutineContextLike that callers read through getDelegate.
 */
public interface ProviderHolder {
    CoroutineContextLike getDelegate();
}
