package unnamed;

/**
 * Draws a player entry's state; refresh() redraws it.
 */
public abstract class Renderer {
    public abstract void refresh();

    /** The back in progress: its input, its direction (-1: back) and the entry it goes to. */
    public DispatchableInput activeInput;
    public int pendingIndex;
    public PlayerEntry pendingEntry;
    public final java.util.ArrayList entries = new java.util.ArrayList();
    public final kotlinx.coroutines.flow.MutableStateFlow state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(IdleState.instance);

    /** The entry a back goes to: the last added one that is enabled; null when none is. */
    public PlayerEntry findEntry(int direction) {
        for (int i = entries.size() - 1; i >= 0; i--) {
            PlayerEntry entry = (PlayerEntry) entries.get(i);
            if (entry.waiting_for_audio_focus) {
                return entry;
            }
        }
        return null;
    }
}
