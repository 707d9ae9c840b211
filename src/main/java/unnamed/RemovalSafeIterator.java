package unnamed;

/**
 * An iterator that must stay valid when a node is removed from the map it walks.
 */
public abstract class RemovalSafeIterator {
    public abstract void supportRemove(LinkedEntry removed);
}
