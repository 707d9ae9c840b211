package unnamed;

public final class IntBackedHolder extends BaseHolder {
    /**
     * Passes the row straight to BaseHolder and adds nothing.
     */
    public IntBackedHolder(int row) {
        super(row);
    }
}
