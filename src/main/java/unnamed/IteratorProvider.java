/*
 * Supplies an iterator by kind: kind 0 wraps this provider in a ProviderIterator, while every
 * other kind returns source cast to Iterator, so source must then be one.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorProvider implements IteratorSource {
    public final int kind;
    public final Object source;

    public IteratorProvider(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            default: return (Iterator) source;
            case 0: return new ProviderIterator(this);
        }
    }
}
