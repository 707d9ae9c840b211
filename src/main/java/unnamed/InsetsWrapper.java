/*
 * Subclass of DefaultWrapper that adds only its two constructors.
 */
package unnamed;

public class InsetsWrapper extends DefaultWrapper {
    public InsetsWrapper(InsetsCompat windowInsetsCompat) {
        super(windowInsetsCompat);
    }

    public InsetsWrapper() {
    }
}
