package unnamed;

/**
 * Receives an int result code and an untyped result.
 */
public interface EventCallback2 {
    void onResult(int resultCode,Object result);
}
