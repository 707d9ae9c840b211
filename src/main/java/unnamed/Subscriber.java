package unnamed;

/**
 * Links a player entry to its renderer.
 */
public class Subscriber {
    public Object renderer;

    /** A loaded emoji font: its typeface and its mapped file, which holds the emoji metadata. */
    public android.graphics.Typeface typeface;
    public java.nio.ByteBuffer buffer;
}
