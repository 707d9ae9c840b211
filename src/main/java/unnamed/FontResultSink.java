package unnamed;

/**
 * Receives the result of a font request.
 */
public interface FontResultSink {
    void deliver(FontResult result);
}
