/*
 * Abstract base for Source implementations; it adds no members of its own.
 */
package unnamed;

public abstract class AbstractSource implements Source {

}
