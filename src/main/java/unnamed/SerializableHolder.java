/*
 * Declares a serializable subclass of ContextBase that adds no members of its own.
 */
package unnamed;

public final class SerializableHolder extends ContextBase implements java.io.Serializable {

}
