package unnamed;

/**
 * Element of a chain.
 */
public abstract class ChainElement {
}
