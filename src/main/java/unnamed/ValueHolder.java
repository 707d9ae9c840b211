/*
 * Immutable wrapper around one object reference of any type.
 */
package unnamed;

public final class ValueHolder {
    public final java.lang.Object value;

    public ValueHolder(java.lang.Object obj) {
        this.value = obj;
    }
}
