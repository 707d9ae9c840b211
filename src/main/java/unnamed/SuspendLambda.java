package unnamed;

import kotlin.Unit;

/**
 * A suspend lambda: create (or createContinuation) makes a copy bound to a completion,
 * invokeSuspend (or invokeCommand) runs the body, and invoke (or invokeSuspended) does both with
 * Unit. A subclass overrides one name of each pair; the first name defaults to the
 * second.
 */
public abstract class SuspendLambda implements ContinuationLike {
    public final ContinuationLike completion;

    public SuspendLambda(ContinuationLike completion) {
        this.completion = completion;
    }

    public ContinuationLike create(ContinuationLike completion, Object value) {
        return createContinuation(completion, value);
    }

    public ContinuationLike createContinuation(ContinuationLike completion, Object value) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    public Object invokeSuspend(Object result) {
        return invokeCommand(result);
    }

    public Object invokeCommand(Object result) {
        throw new UnsupportedOperationException("invokeSuspend has not been overridden");
    }

    public Object invoke(Object p1, Object p2) {
        return invokeSuspended(p1, p2);
    }

    public Object invokeSuspended(Object p1, Object p2) {
        return ((SuspendLambda) create((ContinuationLike) p2, p1)).invokeSuspend(Unit.INSTANCE);
    }
}
