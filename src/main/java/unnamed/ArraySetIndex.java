package unnamed;

/**
 * The system DSP work mode (Settings.System "workmode") as the talk setup last left it:
 * the value it had before (3 when unset), whether the failure to write it was reported, and who
 * gets the messages.
 */
public final class ArraySetIndex {
    public static int previousMode = 3;
    public static boolean warned;
    public static EngineListener listener;

    private ArraySetIndex() {
    }
}
