package unnamed;

/**
 * Last element of a chain; ChainFactory leaves it unwrapped.
 */
public class TerminalElement extends ChainElement {
}
