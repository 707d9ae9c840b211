/*
 * Serializable wrapper for a Throwable whose equality, hash and string form all come from the
 * wrapped cause.
 */
package unnamed;

public final class LoadFailure implements java.io.Serializable {
    public final java.lang.Throwable cause;

    public LoadFailure(java.lang.Throwable cause) {
        this.cause = cause;
    }

    @Override
    public final boolean equals(java.lang.Object other) {
        return (other instanceof LoadFailure) && this.cause.equals(((LoadFailure) other).cause);
    }

    @Override
    public final int hashCode() {
        return this.cause.hashCode();
    }

    @Override
    public final java.lang.String toString() {
        return "Failure(" + this.cause + ")";
    }
}
