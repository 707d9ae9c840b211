package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * kotlinx launch for the app's coroutine blocks (SuspendLambda): the block runs once in the scope, on the
 * given context (null: the scope's own). defaultsMask only tells which arguments were defaulted.
 */
public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context, SuspendLambda block, int defaultsMask) {
        // The blocks read neither the scope nor kotlin's continuation (their own is ContinuationLike).
        Function2<CoroutineScope, Object, Object> body = (s, continuation) -> block.invoke(null, null);
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context, CoroutineStart.DEFAULT, (Function2) body);
    }
}
