/*
 * Holds an optional Throwable cause, plus two shared instances, success and failure, that are
 * built at class load unless RuntimeFlags.skipSharedInstances is set, in which case both are null.
 */
package unnamed;

public final class Result {
    public static Result failure;
    public static Result success;

    public final java.lang.Throwable cause;

    static {
        if (RuntimeFlags.skipSharedInstances) {
            failure = null;
            success = null;
        } else {
            // Because the flag is dropped, both shared instances have a null cause, so only their
            // references tell them apart.
            failure = new Result(false, null);
            success = new Result(true, null);
        }
    }

    // The flag is accepted but not stored.
    public Result(boolean flag, java.lang.Throwable cause) {
        this.cause = cause;
    }
}
