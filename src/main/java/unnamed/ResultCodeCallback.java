/*
 * Receives an integer result code together with an accompanying result object.
 */
package unnamed;

public interface ResultCodeCallback {
    void onResult(int resultCode,Object result);
}
