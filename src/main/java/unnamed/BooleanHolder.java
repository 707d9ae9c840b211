/*
 * A serializable mutable flag whose text form is just "true" or "false".
 */
package unnamed;

public final class BooleanHolder implements java.io.Serializable {
    public boolean enabled;

    @Override
    public final java.lang.String toString() {
        return java.lang.String.valueOf(this.enabled);
    }
}
