package unnamed;

/**
 * Links a player entry to its renderer.
 */
public class Subscriber {
    public Object renderer;

    /** A loaded emoji font: its typeface and its mapped file, which holds the emoji metadata. */
    public android.graphics.Typeface typeface;
    public java.nio.ByteBuffer buffer;

    /** A back dispatcher: its processor (a Renderer), its fallback and its inputs. */
    public Object owner;
    public Object fallback;
    public final java.util.ArrayList inputs = new java.util.ArrayList();

    public Subscriber() {
    }

    /**
     * A dispatcher whose back goes to the holder's helper when no entry takes it. Its processor's
     * refresh tells every input whether an entry is enabled now.
     */
    public Subscriber(ValueHolder fallback) {
        this.fallback = fallback;
        this.owner = new Renderer() {
            @Override
            public void refresh() {
                for (int i = 0; i < inputs.size(); i++) {
                    ((DispatchableInput) inputs.get(i)).onAdded(findEntry(-1) != null);
                }
            }
        };
    }

    /** Starts a back on the input: it becomes the active one, with the entry that will take it. */
    public void attach(DispatchableInput input, Object event) {
        Renderer renderer = (Renderer) owner;
        renderer.activeInput = input;
        renderer.pendingIndex = -1;
        renderer.pendingEntry = renderer.findEntry(-1);
        input.dispatched = true;
    }

    public void subscribe(ViewBinder input) {
        register(input, 0);
    }

    /** Adds the input (at the given priority) and tells it whether an entry is enabled. */
    public void register(DispatchableInput input, int priority) {
        input.dispatcher = this;
        inputs.add(input);
        input.onAdded(((Renderer) owner).findEntry(-1) != null);
    }
}
