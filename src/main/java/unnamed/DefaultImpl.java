/*
 * Declares a final class implementing Contract that adds no members of its own.
 */
package unnamed;

public final class DefaultImpl implements Contract {
}
