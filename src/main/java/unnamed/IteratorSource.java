package unnamed;

import java.util.Iterator;

/**
 * A sequence: hands out an iterator over its values.
 */
public interface IteratorSource {
    Iterator iterator();
}
