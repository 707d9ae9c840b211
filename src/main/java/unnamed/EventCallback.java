/*
 * Declares a callback that receives a LifecycleEvent together with its Provider source.
 */
package unnamed;

public interface EventCallback extends EventSource {

    void dispatch(Provider source, LifecycleEvent event);
}
