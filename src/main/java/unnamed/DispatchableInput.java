/*
 * Handles a back-style input sent through the Subscriber it is attached to, whose owner is a
 * Renderer and whose fallback holds a back-press helper. If this input is the renderer's active
 * one and the pending index is -1, the pending entry is consumed. When no entry exists, the
 * fallback callback runs; otherwise the entry's host either pops its top back-stack record or
 * passes the back event on to its controller's dispatcher. The renderer then returns to idle.
 * Calling processInput with no dispatcher ends in throwStateMessage.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public abstract class DispatchableInput {
    public Subscriber dispatcher;
    public boolean dispatched;

    public final void processInput() {
        Subscriber dispatcher = this.dispatcher;
        if (dispatcher != null) {
            // Attaches to the dispatcher once; dispatched is cleared at the end, so the next call
            // attaches again.
            if (!this.dispatched) {
                dispatcher.attach(this, null);
            }
            Renderer renderer = (Renderer) dispatcher.owner;
            ValueHolder holder = (ValueHolder) dispatcher.fallback;
            if (equals(renderer.activeInput)) {
                if (-1 == renderer.pendingIndex) {
                    PlayerEntry entry = renderer.pendingEntry;
                    if (entry == null) {
                        entry = renderer.findEntry(-1);
                    }
                    // Pending state is cleared before the entry is handled, so it cannot be
                    // consumed twice.
                    renderer.pendingEntry = null;
                    renderer.pendingIndex = 0;
                    renderer.activeInput = null;
                    if (entry == null) {
                        ((OnBackPressedHelper) holder.value).callback.run();
                    } else {
                        AudioHost host = (AudioHost) entry.owner.focusRequest;
                        host.executePending(true);
                        if (host.backCallback.enabled) {
                            host.executePending(false);
                            host.prepareExecution(true);
                            ArrayList arrayList = host.pendingRecords;
                            ArrayList arrayList2 = host.pendingIsPop;
                            ArrayList arrayList3 = host.backStack;
                            // size is the index of the top record, so the loop moves only that one
                            // record, marked as a pop, into the pending lists.
                            int size = (arrayList3 == null || arrayList3.isEmpty()) ? -1 : host.backStack.size() - 1;
                            if (size >= 0) {
                                for (int size2 = host.backStack.size() - 1; size2 >= size; size2--) {
                                    arrayList.add((StackRecord) host.backStack.remove(size2));
                                    arrayList2.add(Boolean.TRUE);
                                }
                                host.executing = true;
                                // finishExecution runs in finally, so the executing flag set above
                                // is reset even if executeRecords throws.
                                try {
                                    host.executeRecords(host.pendingRecords, host.pendingIsPop);
                                } finally {
                                    host.finishExecution();
                                }
                            }
                            host.updateBackCallback();
                            // Drops entries whose value is null from the active map.
                            host.store.active.values().removeAll(Collections.singleton(null));
                        } else {
                            host.controller.getBackDispatcher().handleBack();
                        }
                    }
                    renderer.state.setValue(IdleState.instance);
                }
            }
            this.dispatched = false;
            return;
        }
        PaddingInsetsListener.throwStateMessage("This input is not added to any dispatcher.");
    }

    public void onAdded(boolean z) {
    }
}
