package unnamed;

/**
 * Node of a doubly linked map: next is the next node, previous the previous one.
 */
public class LinkedEntry {
    public final Object key;
    public Object value;
    public LinkedEntry next;
    public LinkedEntry previous;

    public LinkedEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
