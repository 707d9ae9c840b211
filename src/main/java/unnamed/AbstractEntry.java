/*
 * Abstract BaseEntry that also implements EntryMarker, passing null for both superclass
 * constructor arguments.
 */
package unnamed;

public abstract class AbstractEntry extends BaseEntry implements EntryMarker {
    protected AbstractEntry() {
        super(null, null);
    }
}
