package unnamed;

public final class ColorFilterCache extends ColorFilterLruCache {
    /**
     * Passes the row straight to ColorFilterLruCache and adds nothing.
     */
    public ColorFilterCache(int row) {
        super(row);
    }
}
