package unnamed;

/**
 * The owner of the player entries that AudioFocusManager's second constructor tracks.
 */
public class AudioHost {
    /** The fragments this manager knows, and what creates them from their class names. */
    public final FragmentStore store = new FragmentStore();
    public final FragmentLoader loader = new FragmentLoader();

    /** The topmost fragment: the last one added, else any active one; null when there is none. */
    public Object lookupFragment() {
        for (int i = store.added.size() - 1; i >= 0; i--) {
            if (store.added.get(i) != null) {
                return store.added.get(i);
            }
        }
        for (Object fragment : store.active.values()) {
            if (fragment != null) {
                return fragment;
            }
        }
        return null;
    }
}
