/*
 * Wraps a Java Class as a ClassContainer. Two references are equal when their classes are equal,
 * each hashes as its class, and toString prints the class followed by a note that Kotlin
 * reflection is not available.
 */
package unnamed;

public final class TypeReference implements ClassContainer {
    public final Class<?> jClass;

    public TypeReference(Class<?> cls) {
        this.jClass = cls;
    }

    @Override
    public final boolean equals(java.lang.Object obj) {
        // instanceof is false for null, so equals(null) returns false rather than throwing.
        return (obj instanceof TypeReference) && this.jClass.equals(((TypeReference) obj).jClass);
    }

    @Override
    public final Class<?> getJavaClass() {
        return this.jClass;
    }

    @Override
    public final int hashCode() {
        return this.jClass.hashCode();
    }

    @Override
    public final java.lang.String toString() {
        return this.jClass + " (Kotlin reflection is not available)";
    }
}
