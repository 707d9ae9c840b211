package unnamed;

/**
 * Base of a coroutine body: the context it runs in and whether it starts active.
 */
public abstract class AbstractCoroutine {
    public final CoroutineContextLike context;
    public boolean active;

    public AbstractCoroutine(CoroutineContextLike context, boolean active) {
        this.context = context;
        this.active = active;
    }

    /** Runs once the coroutine has completed with the given state; nothing by default. */
    public void onNext(Object state) {
    }

    /** Runs when the coroutine is resumed with the given state; as on completion by default. */
    public void accept(Object state) {
        onNext(state);
    }

    /** Whether the coroutine is a scope body that hands its result straight to its caller. */
    public boolean isSticky() {
        return false;
    }

    /** The caller's frame, for stack traces; none by default. */
    public kotlin.coroutines.jvm.internal.CoroutineStackFrame getSource() {
        return null;
    }
}
