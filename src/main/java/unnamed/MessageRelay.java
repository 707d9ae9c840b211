package unnamed;

/**
 * Passes a message (what, payload) to its handler (TaskRunnable's default kind).
 */
public final class MessageRelay {
    public interface Handler {
        void handle(int what, Object payload);
    }

    public final Handler handler;

    public MessageRelay(Handler handler) {
        this.handler = handler;
    }
}
