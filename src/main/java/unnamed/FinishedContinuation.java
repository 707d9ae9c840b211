/*
 * Shared Continuation that stands for a finished computation: asking for its context or resuming
 * it throws IllegalStateException, and its string form says it is already complete.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class FinishedContinuation implements Continuation {

    public static final FinishedContinuation INSTANCE = new FinishedContinuation();

    @Override
    public final CoroutineContext getContext() {
        throw new IllegalStateException("This continuation is already complete");
    }

    @Override
    public final void resumeWith(java.lang.Object obj) {
        throw new IllegalStateException("This continuation is already complete");
    }

    @Override
    public final java.lang.String toString() {
        return "This continuation is already complete";
    }
}
