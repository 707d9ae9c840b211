package unnamed;

/**
 * Marks a collection or iterator type that is read-only from the caller's side.
 */
public interface IndexedSet {
}
