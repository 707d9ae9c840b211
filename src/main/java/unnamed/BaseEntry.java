package unnamed;

/**
 * A key and value pair.
 */
public abstract class BaseEntry {
    public final Object key;
    public Object value;

    protected BaseEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
