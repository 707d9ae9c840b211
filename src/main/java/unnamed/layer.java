package unnamed;

/**
 * Adds no members of its own, so it behaves exactly as match.
 */
public class layer extends match {}
