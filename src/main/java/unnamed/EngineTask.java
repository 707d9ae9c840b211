package unnamed;

/**
 * An engine event handed to the main thread. Kind 5: the audio stream ended on an error; the
 * message goes to the engine's error callback.
 */
public final class EngineTask implements Runnable {
    public final AudioEngine engine;
    public final String message;
    public final int kind;

    public EngineTask(AudioEngine engine, String message, int kind) {
        this.engine = engine;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 5) {
            Function1Like callback = engine.errorCallback;
            if (callback != null) {
                callback.invoke(message);
            }
        }
    }
}
