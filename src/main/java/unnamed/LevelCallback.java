package unnamed;

/**
 * A callback of the given kind bound to its owning level.
 */
public final class LevelCallback {
    public final int kind;
    public final Level owner;

    public LevelCallback(int kind, Level owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
