/*
 * Supplies a fixed default flags value of 512 to callers.
 */
package unnamed;

public abstract class FlagDefaults {
    public static int getDefaultFlags() {
        return 512;
    }
}
