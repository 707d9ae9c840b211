package unnamed;

/**
 * Element type stored in an AtomicSparseArray.
 */
public interface StoredValue {
}
