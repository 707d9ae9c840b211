package unnamed;

/**
 * Message helpers of the collections: the text of an index-out-of-bounds failure.
 */
public final class ResourceLookup {
    private ResourceLookup() {
    }

    /** The index and the size after their labels, e.g. "index: 5, size: 3". */
    public static String outOfBoundsMessage(int index, int size, String indexLabel, String sizeLabel) {
        return indexLabel + index + sizeLabel + size;
    }
}
