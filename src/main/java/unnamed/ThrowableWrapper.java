/*
 * Lightweight exception that wraps a CoroutineContextLike. It records no stack trace and uses the
 * wrapped object's text as its message.
 */
package unnamed;

public final class ThrowableWrapper extends RuntimeException {
    public final transient CoroutineContextLike cause;

    public ThrowableWrapper(CoroutineContextLike cause) {
        this.cause = cause;
    }

    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override
    public final String getLocalizedMessage() {
        return cause.toString();
    }
}
