/*
 * Adapts AbstractList so that subclasses supply count() and removeAt(int) instead of size() and
 * remove(int). The final size() and remove(int) forward to those two methods, so subclasses cannot
 * override them directly.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

public abstract class AbstractIndexedList extends AbstractList implements List, MutableListMarker {
    public AbstractIndexedList() {
    }

    @Override // java.util.List
    public final java.lang.Object remove(int i) {
        return removeAt(i);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        return count();
    }

    public abstract int count();

    public abstract java.lang.Object removeAt(int i);

    /**
     * The int argument is ignored, so this behaves like the no-argument constructor.
     */
    public AbstractIndexedList(int i) {
    }
}
