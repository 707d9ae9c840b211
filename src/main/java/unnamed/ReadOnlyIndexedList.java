package unnamed;

import java.util.AbstractList;

/**
 * A read-only list that subclasses define by get(int) and getSize().
 */
public abstract class ReadOnlyIndexedList extends AbstractList {
    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}
