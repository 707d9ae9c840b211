package unnamed;

/**
 * Adds no members of its own, so it behaves exactly as Element.
 */
public class Layer extends Element {}
