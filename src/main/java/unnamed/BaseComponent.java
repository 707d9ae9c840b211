/*
 * Declares an abstract subtype of MathUtils that adds no members.
 */
package unnamed;

public abstract class BaseComponent extends MathUtils {
}
