package unnamed;

/**
 * An element identified by its key.
 */
public interface KeyedEntry extends KeyedContext {
    EntryKey getKey();
}
