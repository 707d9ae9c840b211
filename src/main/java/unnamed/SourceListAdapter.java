/*
 * Concrete BaseSourceAdapter that passes its DataSource to the superclass and adds nothing.
 */
package unnamed;

public final class SourceListAdapter extends BaseSourceAdapter {
    public SourceListAdapter(DataSource source) {
        super(source);
    }
}
