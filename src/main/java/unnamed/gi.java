package unnamed;

/**
 * Node of a doubly linked map: case__2 is the next node, try__2 the previous one.
 */
public class gi {
    public final Object key;
    public Object value;
    public gi case__2;
    public gi try__2;

    public gi(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
