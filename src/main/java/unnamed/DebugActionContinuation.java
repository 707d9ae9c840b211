/*
 * Runs one debug action as a coroutine body: mode 0 queries the system workmode setting through
 * the activity's adb helper, mode 1 sends an amplifier transaction with argument 1, and any other
 * mode sends it with argument 0. invokeSuspended builds a fresh instance with the same activity
 * and mode through createContinuation, then runs invokeCommand on it. The amplifier branches share
 * AmpManager's static handler, power-off task, transaction code and powered flag.
 */
package unnamed;

import com.valrivex.hey.DebugActivity;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class DebugActionContinuation extends SuspendLambda implements Function2Like {
    public final int mode;
    public final DebugActivity activity;
    
    public DebugActionContinuation(final DebugActivity activity, final ContinuationLike continuation, final int mode) {
        super(continuation);
        this.mode = mode;
        this.activity = activity;
    }
    
    @Override
    public final ContinuationLike createContinuation(final ContinuationLike continuation, final Object o) {
        // Each copy keeps this mode, except that any mode other than 0 or 1 is copied as 2, which
        // still lands in the same default branch.
        switch (this.mode) {
            default:
                return new DebugActionContinuation(this.activity, continuation, 2);
            case 1:
                return new DebugActionContinuation(this.activity, continuation, 1);
            case 0:
                return new DebugActionContinuation(this.activity, continuation, 0);
        }
    }
    
    @Override
    public final Object invokeCommand(final Object obj) {
        final int mode = this.mode;
        final DebugActivity activity = this.activity;
        switch (mode) {
            default:
                ResultKt.throwOnFailure(obj);
                // Cancels any pending power-off task so it cannot run after this transaction.
                AmpManager.handler.removeCallbacks(AmpManager.powerOffTask);
                // The code is reread from preferences on every call and stored in the shared
                // static, falling back to 55 when unset.
                AmpManager.transactionCode = new AudioSettings(activity).prefs.getInt("amp_transaction_code", 55);
                final String send = AmpManager.sendAmpTransaction(AmpManager.transactionCode, 0);
                // Only a null reply changes the powered flag, to false here and to true in the
                // mode-1 branch; any reply goes to the UI task.
                if (send == null) {
                    AmpManager.powered.set(false);
                }
                // UiUpdateTask gets the reply with kind 3 here and kind 2 in the power-on branch,
                // and runs on the UI thread.
                activity.runOnUiThread(new UiUpdateTask(activity, send, 3));
                // kotlin.Unit stands for a finished call with no value.
                return kotlin.Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(obj);
                AmpManager.handler.removeCallbacks(AmpManager.powerOffTask);
                AmpManager.transactionCode = new AudioSettings(activity).prefs.getInt("amp_transaction_code", 55);
                final String send2 = AmpManager.sendAmpTransaction(AmpManager.transactionCode, 1);
                if (send2 == null) {
                    AmpManager.powered.set(true);
                }
                activity.runOnUiThread(new UiUpdateTask(activity, send2, 2));
                return kotlin.Unit.INSTANCE;
            case 0:
                break;
        }
        ResultKt.throwOnFailure(obj);
        final AdbHelper adbHelper = activity.adbHelper;
        if (adbHelper != null) {
            adbHelper.runCommand("settings get system workmode", 10000, new TaskHandler(activity, new CommandCallback(activity, 0)));
            return kotlin.Unit.INSTANCE;
        }
        // adbHelper was never assigned; the Kotlin intrinsic throws
        // UninitializedPropertyAccessException naming it.
        Intrinsics.throwUninitializedPropertyAccessException("adbHelper");
        throw null;
    }
    
    @Override
    public final Object invokeSuspended(final Object p0, final Object p1) {
        switch (this.mode) {
            default:
                return ((DebugActionContinuation)this.createContinuation((ContinuationLike)p1, p0)).invokeCommand(kotlin.Unit.INSTANCE);
            case 1:
                return ((DebugActionContinuation)this.createContinuation((ContinuationLike)p1, p0)).invokeCommand(kotlin.Unit.INSTANCE);
            case 0:
                return ((DebugActionContinuation)this.createContinuation((ContinuationLike)p1, p0)).invokeCommand(kotlin.Unit.INSTANCE);
        }
    }
}
