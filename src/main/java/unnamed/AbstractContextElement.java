/*
 * A context element that holds one key and acts as a context containing only itself: lookup and
 * removal compare against that key, and plus hands the combining to MathUtils.plus.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractContextElement implements KeyedEntry {
    public final ContextKey key;

    public AbstractContextElement(ContextKey key) {
        this.key = key;
    }

    @Override
    public CoroutineContextLike minusKey(ContextKey key) {
        // Dereferencing key makes a null key throw NullPointerException before any comparison.
        key.getClass();
        // Removing its own key leaves EmptyContext.INSTANCE, and any other key leaves the element
        // as it is.
        return Intrinsics.areEqual(getKey(), key) ? EmptyContext.INSTANCE : this;
    }

    @Override // unnamed.KeyedEntry
    public final ContextKey getKey() {
        return this.key;
    }

    @Override
    public final CoroutineContextLike plus(CoroutineContextLike coroutineContextLike) {
        return MathUtils.plus(this, coroutineContextLike);
    }

    @Override // unnamed.KeyedEntry
    public final Object fold(Object obj, Function2Like operation) {
        return operation.invoke(obj, this);
    }

    @Override // unnamed.CoroutineContextLike
    public KeyedEntry get(ContextKey key) {
        key.getClass();
        if (Intrinsics.areEqual(getKey(), key)) {
            return this;
        }
        return null;
    }
}
