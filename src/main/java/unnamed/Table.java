package unnamed;

/**
 * Match state handed to span callbacks; cache holds its flag bits.
 */
public final class Table {
    public int cache;
}
