/*
 * Adds a single int-returning count method to the SourceBase contract.
 */
package unnamed;

public interface CountProvider extends SourceBase {
    int count();
}
