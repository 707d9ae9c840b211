/*
 * Callback that receives a Controller when a result is ready.
 */
package unnamed;

public interface ResultListener {
    void onResult(Controller controller);
}
