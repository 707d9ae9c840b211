package unnamed;

import kotlin.Unit;

/**
 * A suspend lambda: create (break__2 or createContinuation) makes a copy bound to a completion,
 * invokeSuspend (catch__2 or invokeCommand) runs the body, and invoke (invoke or invokeSuspended)
 * does both with Unit. A subclass overrides one name of each pair; the first name defaults to the
 * second.
 */
public abstract class fl implements q0 {
    public final q0 completion;

    public fl(q0 completion) {
        this.completion = completion;
    }

    public q0 break__2(q0 completion, Object value) {
        return createContinuation(completion, value);
    }

    public q0 createContinuation(q0 completion, Object value) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    public Object catch__2(Object result) {
        return invokeCommand(result);
    }

    public Object invokeCommand(Object result) {
        throw new UnsupportedOperationException("invokeSuspend has not been overridden");
    }

    public Object invoke(Object p1, Object p2) {
        return invokeSuspended(p1, p2);
    }

    public Object invokeSuspended(Object p1, Object p2) {
        return ((fl) break__2((q0) p2, p1)).catch__2(Unit.INSTANCE);
    }
}
