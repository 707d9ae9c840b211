/*
 * Wraps a chain element in an OffsetElement that carries the target's negated offset, so an offset
 * of 12 becomes -12. TerminalElement instances pass through unchanged.
 */
package unnamed;

public final class ChainFactory {
    public final OffsetSource target;

    public ChainFactory(OffsetSource target) {
        this.target = target;
    }

    public ChainElement wrap(ChainElement children) {
        if (children instanceof TerminalElement) {
            return children;
        }
        return new OffsetElement(-target.getOffset(), children);
    }
}
