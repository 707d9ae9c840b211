package unnamed;

/**
 * Reports a broken precondition of a collection call, as Kotlin does: by throwing.
 */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void report(String message) {
        throw new IllegalArgumentException(message);
    }
}
