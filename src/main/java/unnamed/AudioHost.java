package unnamed;

import java.util.ArrayList;
import java.util.Collections;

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

    /** Fragment transactions: the back stack, the records being run and whether each is a pop. */
    public ArrayList backStack;
    public final ArrayList pendingRecords = new ArrayList();
    public final ArrayList pendingIsPop = new ArrayList();
    public boolean executing;
    /** Enabled while the back stack has a record to pop. */
    public final BackPressCallback backCallback = new BackPressCallback(false) {
    };
    public BackDispatcherOwner controller;

    /** Runs the pending records; true when there were any. */
    public boolean executePending(boolean allowStateLoss) {
        prepareExecution(allowStateLoss);
        boolean didSomething = !pendingRecords.isEmpty();
        if (didSomething) {
            executing = true;
            try {
                executeRecords(pendingRecords, pendingIsPop);
            } finally {
                finishExecution();
            }
        }
        updateBackCallback();
        store.active.values().removeAll(Collections.singleton(null));
        return didSomething;
    }

    public void prepareExecution(boolean allowStateLoss) {
        if (executing) {
            throw new IllegalStateException("FragmentManager is already executing transactions");
        }
    }

    /** A popped record has left the back stack already; a committed one joins it. */
    public void executeRecords(ArrayList records, ArrayList isPop) {
        for (int i = 0; i < records.size(); i++) {
            if (!((Boolean) isPop.get(i))) {
                if (backStack == null) {
                    backStack = new ArrayList();
                }
                backStack.add(records.get(i));
            }
        }
    }

    public void finishExecution() {
        executing = false;
        pendingIsPop.clear();
        pendingRecords.clear();
    }

    public void updateBackCallback() {
        backCallback.enabled = backStack != null && !backStack.isEmpty();
    }
}
