/*
 * Abstract TypedToken subtype declared both AutoCloseable and Closeable.
 */
package unnamed;

import java.io.Closeable;

public abstract class ManagedResource extends TypedToken
implements AutoCloseable,
Closeable {
}
