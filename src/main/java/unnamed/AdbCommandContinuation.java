/*
 * Runs one shell command through the debug activity's ADB helper as a coroutine step. invoke
 * builds a fresh copy bound to the given continuation and runs invokeSuspend on it at once.
 * invokeSuspend then hands the command to the helper along with a TaskHandler that carries the
 * activity and the callback.
 */
package unnamed;

import com.valrivex.hey.DebugActivity;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class AdbCommandContinuation extends SuspendLambda implements Function2Like {
    public final DebugActivity activity;
    public final java.lang.String command;
    public final Function1Like callback;

    public AdbCommandContinuation(DebugActivity debugActivity, java.lang.String str, Function1Like function1Like, ContinuationLike continuation) {
        super(continuation);
        this.activity = debugActivity;
        this.command = str;
        this.callback = function1Like;
    }

    @Override
    public final ContinuationLike create(ContinuationLike continuation, java.lang.Object obj) {
        return new AdbCommandContinuation(this.activity, this.command, this.callback, continuation);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        // The first argument is cast to ProviderHolder but is only passed on to create, which
        // ignores it; each call runs on a new instance rather than on this one.
        ProviderHolder providerHolder = (ProviderHolder) obj;
        AdbCommandContinuation continuation = (AdbCommandContinuation) create((ContinuationLike) obj2, providerHolder);
        continuation.invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        // Rethrows if the resumed value is a failed result, before any work starts.
        ResultKt.throwOnFailure(obj);
        AdbHelper helper = this.activity.adbHelper;
        // adbHelper must be set on the activity before this runs; otherwise this throws an
        // uninitialized-property exception that names it.
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adbHelper");
            throw null;
        }
        helper.runCommand(this.command, 30000, new TaskHandler(this.activity, this.callback));
        return kotlin.Unit.INSTANCE;
    }
}
