package unnamed;

/**
 * Marks a mutable list type.
 */
public interface MutableListMarker {
}
