package unnamed;

/**
 * Base of a coroutine body: the context it runs in and whether it starts active.
 */
public abstract class Element2 {
    public final CoroutineContextLike context;
    public boolean active;

    public Element2(CoroutineContextLike context, boolean active) {
        this.context = context;
        this.active = active;
    }
}
