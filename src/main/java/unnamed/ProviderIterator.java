package unnamed;

/**
 * A fresh iterator over the array a kind-0 IteratorProvider holds.
 */
public final class ProviderIterator extends CollectionIterator {
    public ProviderIterator(IteratorProvider provider) {
        super((Object[]) provider.source);
    }
}
