package unnamed;

/**
 * Unchecked, so callers need not declare it. Every constructor passes straight to
 * RuntimeException.
 */
public final class AppException extends RuntimeException {
    public AppException() {
    }

    public AppException(java.lang.String str) {
        super(str);
    }

    public AppException(java.lang.String str, java.lang.Throwable th) {
        super(str, th);
    }

    public AppException(java.lang.Throwable th) {
        super(th);
    }
}
