package unnamed;

/**
 * A callback of the given kind bound to its owning level.
 */
public final class first {
    public final int kind;
    public final level owner;

    public first(int kind, level owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
