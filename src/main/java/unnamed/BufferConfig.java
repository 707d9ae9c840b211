package unnamed;

/**
 * The value a callback returns when it has nothing to return (Kotlin's Unit in DispatchFunction).
 */
public final class BufferConfig {
    public static final BufferConfig INSTANCE = new BufferConfig();

    private BufferConfig() {
    }
}
