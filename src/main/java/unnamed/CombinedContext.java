/*
 * A chain of context elements, with the newest at the head. Lookups walk left from the newest
 * element, fold visits the oldest first, and minusKey rebuilds only as much of the chain as it
 * must.
 */
package unnamed;

/**
 * A context of two or more elements: the context left of the newest element, plus that element.
 */
public final class CombinedContext implements CoroutineContextLike {
    public final CoroutineContextLike left;
    public final KeyedEntry element;

    public CombinedContext(CoroutineContextLike left, KeyedEntry element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public KeyedEntry get(ContextKey key) {
        // A loop instead of recursion: the newest match wins, and the first non-combined left node
        // answers last.
        CombinedContext cur = this;
        while (true) {
            KeyedEntry found = cur.element.get(key);
            if (found != null) {
                return found;
            }
            if (!(cur.left instanceof CombinedContext)) {
                return cur.left.get(key);
            }
            cur = (CombinedContext) cur.left;
        }
    }

    @Override
    public Object fold(Object initial, Function2Like operation) {
        // The left part folds first, so the operation sees elements from oldest to newest.
        return operation.invoke(left.fold(initial, operation), element);
    }

    @Override
    public CoroutineContextLike plus(CoroutineContextLike context) {
        return MathUtils.plus(this, context);
    }

    @Override
    public CoroutineContextLike minusKey(ContextKey key) {
        if (element.get(key) != null) {
            return left;
        }
        CoroutineContextLike newLeft = left.minusKey(key);
        // The key is absent everywhere, so this same instance is kept.
        if (newLeft == left) {
            return this;
        }
        // Only this element remains, so it is returned alone instead of being wrapped with the
        // empty context.
        if (newLeft == EmptyContext.INSTANCE) {
            return element;
        }
        return new CombinedContext(newLeft, element);
    }
}
