/*
 * Coroutine body run for MainActivity in one of two stages. Stage 0 reads the dsp_mode preference
 * from the activity's AudioSettings. For the values 1 or 2 it writes a matching workmode to system
 * settings, stores the previous value and reports to the listener shared in ArraySetIndex. Stage 1
 * stops talking and logs that. apply and create build a new instance with the same activity and
 * the stage set to 0 or 1; apply runs its body at once and returns Unit.
 */
package unnamed;

import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;

import com.valrivex.hey.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class WorkModeContinuation extends SuspendLambda implements Function2Like {
    /**
     * Zero selects the work-mode update; any other value selects the stop-talking step.
     */
    public final int stage;
    public final MainActivity activity;

    public WorkModeContinuation(MainActivity activity, ContinuationLike continuation, int stage) {
        super(continuation);
        this.stage = stage;
        this.activity = activity;
    }

    @Override
    public java.lang.Object apply(java.lang.Object scope, java.lang.Object completion) {
        // Each call builds a fresh instance bound to the given completion, so this instance is not
        // reused.
        switch (stage){
            case 0->{
                WorkModeContinuation workModeContinuation=new WorkModeContinuation(activity,(ContinuationLike)completion,0);
                workModeContinuation.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            default -> {
                WorkModeContinuation workModeContinuation=new WorkModeContinuation(activity,(ContinuationLike)completion,1);
                workModeContinuation.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final ContinuationLike create(ContinuationLike continuation, java.lang.Object value) {
        // As above, any nonzero stage is stored as 1, so invokeSuspend only ever sees 0 or 1 on copies.
        return switch (stage){
            case 0 -> new WorkModeContinuation(activity,continuation,0);
            default -> new WorkModeContinuation(activity,continuation,1);
        };
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        switch (stage){
            case 0->{
                // A failed result from the previous step is rethrown before any work is done.
                ResultKt.throwOnFailure(result);
                final MainActivity activity1=activity;
                AudioSettings audioConfig=activity1.config;
                // A null config is treated as an uninitialized lateinit property and raises the
                // matching exception; each later read of config repeats this check.
                if (audioConfig!=null){
                    SharedPreferences sharedPreferences=audioConfig.prefs;
                    // Only dsp_mode values 1 and 2 get past this point; 0 or any other value
                    // returns without touching system settings.
                    if (sharedPreferences.getInt("dsp_mode",0)!=1) {
                        AudioSettings audioConfig2=activity1.config;
                        if (audioConfig2!=null){
                            SharedPreferences sharedPreferences2=audioConfig2.prefs;
                            if (sharedPreferences2.getInt("dsp_mode",0)!=2) {
                                return Unit.INSTANCE;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("config");
                            throw null;
                        }
                    }
                    AudioSettings audioConfig3=activity1.config;
                    if (audioConfig3!=null){
                        SharedPreferences sharedPreferences3= audioConfig3.prefs;
                        // dsp_mode is read again here, so the mapping uses the preference's
                        // current value.
                        boolean isNoiseClean = sharedPreferences3.getInt("dsp_mode", 0)==1;
                        AudioSettings audioConfig4=activity1.config;
                        if (audioConfig4!=null){
                            SharedPreferences sharedPreferences4=audioConfig4.prefs;
                            // 2 = echo cancel, 1 = noise clean, anything else leaves the system work mode alone
                            int mode = sharedPreferences4.getInt("dsp_mode",0)==2?2:isNoiseClean?1:3;
                            if (mode==3) return Unit.INSTANCE;
                            try {
                                // The previous workmode, or 3 if none is set, is stored in
                                // ArraySetIndex before it is overwritten.
                                ArraySetIndex.previousMode=Settings.System.getInt(activity1.getContentResolver(),"workmode",3);
                                Settings.System.putInt(activity1.getContentResolver(),"workmode",mode);
                                // For mode 2 with a previous value of 3, the message names
                                // ECHO_CANCEL, then (2), then the previous value 3.
                                java.lang.String str="workmode → "+(mode==1?"NOISE_CLEAN":mode==2?"ECHO_CANCEL":"UNKNOWN("+mode+")")+" ("+mode+"), 之前="+ArraySetIndex.previousMode;
                                AppLogger.printLine(Log.INFO,"EcarxWorkMode",str,null);
                                EngineListener listener=ArraySetIndex.listener;
                                if (listener!=null) listener.onMessage(str);
                            } catch (java.lang.Exception e) {
                                if (ArraySetIndex.warned) return Unit.INSTANCE;
                                AppLogger.printLine(Log.WARN,"EcarxWorkMode","无法设置workmode (需要系统签名或root)，将使用软件DSP处理",null);
                                EngineListener listener=ArraySetIndex.listener;
                                if (listener!=null)listener.onMessage("⚠ "+"无法设置workmode (需要系统签名或root)，将使用软件DSP处理");
                                ArraySetIndex.warned=true;
                            }
                            return Unit.INSTANCE;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("config");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("config");
                        throw null;
                    }
                }else {
                    Intrinsics.throwUninitializedPropertyAccessException("config");
                    throw null;
                }
            }
            default -> {
                ResultKt.throwOnFailure(result);
                final MainActivity activity1=activity;
                // A nonzero stage reads no preferences; it only calls stopTalking and logs the
                // result.
                activity1.stopTalking();
                AppLogger.printLine(Log.INFO,"Hey!Main","Talking stopped",null);
                return Unit.INSTANCE;
            }
        }
    }
}
