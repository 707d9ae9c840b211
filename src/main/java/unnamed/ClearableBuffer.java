/*
 * Holds an IntSparseMap pool created in an instance initializer; clear resets the pool's size to
 * zero only when it already holds no entries, and otherwise calls throwClassCast.
 */
package unnamed;

public class ClearableBuffer extends BufferBaseClass {

    public final IntSparseMap pool;
    public static final ScopeMarker INITIAL_SIZE = new ScopeMarker(18);

    {
        this.pool = new IntSparseMap();
    }

    @Override
    public final void clear() {
        IntSparseMap pool = this.pool;
        int size = pool.size;
        Object[] values = pool.values;
        if (size <= 0) {
            for (int i = 0; i < size; i++) {
                values[i] = null;
            }
            pool.size = 0;
            return;
        }
        values[0].getClass();
        PaddingInsetsListener.throwClassCast();
    }

}
