package unnamed;

/**
 * Wraps a chain element, shifting it by offset.
 */
public final class OffsetElement extends ChainElement {
    public final int offset;
    public final ChainElement child;

    public OffsetElement(int offset, ChainElement child) {
        this.offset = offset;
        this.child = child;
    }
}
