package unnamed;

/**
 * Error subtype whose message and cause are passed straight to Error.
 */
public final class WrappedError extends Error {
    public WrappedError(String str, Throwable th) {
        super(str, th);
    }
}
