/*
 * A singleton context element that serves as its own key, so every lookup and removal compares the
 * given key with INSTANCE itself. get returns this only for that key, and minusKey gives the empty
 * context for that key; fold applies the operation once, starting from the initial value, and plus
 * hands the merge to MathUtils.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ContextElement implements KeyedEntry, ContextKey {

    public static final ContextElement INSTANCE = new ContextElement();

    @Override
    public final CoroutineContextLike minusKey(ContextKey key) {
        key.getClass();
        if (Intrinsics.areEqual(this, key)) {
            return EmptyContext.INSTANCE;
        }
        return this;
    }

    @Override
    public final ContextKey getKey() {
        return this;
    }

    @Override
    public final CoroutineContextLike plus(CoroutineContextLike context) {
        return MathUtils.plus(this, context);
    }

    @Override
    public final java.lang.Object fold(java.lang.Object initial, Function2Like operation) {
        return operation.apply(initial, this);
    }

    @Override
    public final KeyedEntry get(ContextKey key) {
        key.getClass();
        if (Intrinsics.areEqual(this, key)) {
            return this;
        }
        return null;
    }
}
