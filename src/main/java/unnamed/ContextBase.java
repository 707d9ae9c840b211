package unnamed;

/**
 * Base of the random number sources.
 */
public abstract class ContextBase {
    public ContextBase() {
    }

    public ContextBase(int unused) {
    }
}
