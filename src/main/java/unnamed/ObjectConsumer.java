/*
 * Callback receiving one object and returning nothing.
 */
package unnamed;

public interface ObjectConsumer {
    void accept(Object obj);
}
