package unnamed;

/**
 * An iterator that must stay valid when a node is removed from the map it walks.
 */
public abstract class ii {
    public abstract void for__2(gi removed);
}
