/*
 * Adds access to a Setup on top of EventOwner's contract.
 */
package unnamed;

public interface SetupProvider extends EventOwner {
    Setup getSetup();
}
