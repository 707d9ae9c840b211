package unnamed;

/**
 * Adapter over a DataSource.
 */
public class BaseSourceAdapter {
    public final DataSource source;

    public BaseSourceAdapter(DataSource source) {
        this.source = source;
    }
}
