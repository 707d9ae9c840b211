package unnamed;

/**
 * Marks an entry type.
 */
public interface EntryMarker {
}
