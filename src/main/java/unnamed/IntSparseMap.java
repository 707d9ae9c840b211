package unnamed;

/**
 * Sparse map from int keys to objects: keys ascending in the first size slots, values alongside.
 */
public final class IntSparseMap {
    public int[] keys;
    public Object[] values;
    public int size;

    public IntSparseMap() {
        this.keys = new int[10];
        this.values = new Object[10];
    }
}
