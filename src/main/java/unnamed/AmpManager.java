/*
 * Counts microphone-output sessions by key and drives amplifier power through a reflective
 * HwBinder call. acquire registers a session and powers on if the amp is off. release and
 * releaseByPrefix drop sessions and call schedulePowerOff, which posts a delayed task on a
 * main-looper handler once no session remains. The session map, the powered flag, the pending task
 * and the last transaction code are static, so every caller shares one amplifier state.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 功放电源管理器。
 * 功放单元：仅在检测到麦克风输出路由（usage=72）时按需开/关。
 * 电源控制：单个 Binder 事务码（默认 55，可通过 SharedPreferences amp_transaction_code 覆盖）。
 *   开 = writeInt32(1)
 * 关机策略：最后一个会话释放后延迟 60 秒关机，期间再次 acquire 会取消该倒计时。
 *
 * 反射路径：HwBinder.getService("vendor.ecarx.xma.audiocontrol@1.0::IEcarxAudioControl", "default")
 */
public abstract class AmpManager {
    // 活跃的麦克风输出会话（sessionKey → true）。空集合 = 可关机。
    public static final ConcurrentHashMap<String, Boolean> activeSessions = new ConcurrentHashMap<>();

    // 功放是否已上电
    public static final AtomicBoolean powered = new AtomicBoolean(false);
    /**
     * Posts go to the main looper, so the delayed power-off runs on the UI thread whichever thread
     * scheduled it.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    // 最后一个 release 后延迟多少毫秒关机（单次实例，release 时 post，acquire 时 remove）
    private static final long POWER_OFF_DELAY_MS = 60_000L;
    /**
     * The pending shutdown, kept in one field so removeCallbacks can match and cancel it. It is
     * made with the transaction code of the last power-on.
     */
    public static AmpPowerOffRunnable powerOffTask = new AmpPowerOffRunnable(55);

    // 开关电源事务码，默认 55，可通过 SharedPreferences amp_transaction_code 覆盖
    public static int transactionCode = 55;

    // 判断是否能关闭功放
    public static void schedulePowerOff() {
        // Both conditions are needed: an unpowered amp needs no shutdown, and any remaining
        // session keeps it on.
        if (activeSessions.isEmpty() && powered.get()) {
            // Handler matches callbacks by Runnable instance, so the old task must be removed
            // before the field is replaced. Otherwise two shutdowns could be pending, and acquire
            // could no longer cancel the older one.
            handler.removeCallbacks(powerOffTask);
            powerOffTask = new AmpPowerOffRunnable(transactionCode);
            handler.postDelayed(powerOffTask, POWER_OFF_DELAY_MS);
            AppLogger.printLine(Log.DEBUG, "AmpManager", "Scheduled power-off in 60s", null);
        }
    }

    /**
     * 通过 Binder 事务控制功放电源（通过 HwBinder 反射调用）。
     *
     * @param value 1=开机
     * @return null=成功，否则返回错误描述
     */
    public static String sendAmpTransaction(int code, int value) {
        try {
            // android.os.HwBinder（@SystemApi，通过反射访问）
            Class<?> hwBinderClass = Class.forName("android.os.HwBinder");
            Class<?> hwParcelClass = Class.forName("android.os.HwParcel");

            // HwBinder.getService(String interfaceName, String instanceName)
            Method getService = hwBinderClass.getMethod("getService", String.class, String.class);
            Object svc = getService.invoke(null, "vendor.ecarx.xma.audiocontrol@1.0::IEcarxAudioControl", "default");
            // A missing service returns a fixed error message instead of throwing.
            if (svc == null) return "\u670d\u52a1\u672a\u627e\u5230 (getService \u8fd4\u56de null)";

            Object data = hwParcelClass.getDeclaredConstructor().newInstance();
            hwParcelClass.getMethod("writeInterfaceToken", String.class).invoke(data, "vendor.ecarx.xma.audiocontrol@1.0::IEcarxAudioControl");
            hwParcelClass.getMethod("writeInt32", int.class).invoke(data, value);

            Object reply = hwParcelClass.getDeclaredConstructor().newInstance();
            svc.getClass().getMethod("transact", int.class, hwParcelClass, hwParcelClass, int.class).invoke(svc, code, data, reply, 0);

            hwParcelClass.getMethod("verifySuccess").invoke(reply);
            hwParcelClass.getMethod("release").invoke(data);
            hwParcelClass.getMethod("release").invoke(reply);
            return null;
        } catch (InvocationTargetException e) {
            // An exception thrown inside a reflected call arrives wrapped, and reporting its
            // target gives the real class and message. A null message appears as the text null.
            Throwable cause = e.getTargetException() != null ? e.getTargetException() : e;
            return cause.getClass().getSimpleName() + ": " + cause.getMessage();
        } catch (Exception e) {
            return e.getClass().getSimpleName() + ": " + e.getMessage();
        }
    }

    // 开启功放
    public static void acquire(Context context, String sessionKey) {
        if (new AudioSettings(context).getAudioUsage() == 72) {
            // powered is only ever set to true in this class, so cancelling during the countdown
            // keeps the amp on and also skips the power-on transaction below.
            handler.removeCallbacks(powerOffTask);
            // Keys form a set: acquiring the same key twice leaves one entry, which a single
            // release removes.
            activeSessions.put(sessionKey, true);
            AppLogger.printLine(Log.DEBUG, "AmpManager", "acquire(" + sessionKey + ") sessions=" + String.valueOf(activeSessions.keySet()), null);

            if (!powered.get()) {
                // The code is reread from preferences only at power-on, and schedulePowerOff later
                // builds the power-off task from it.
                transactionCode = new AudioSettings(context).prefs.getInt("amp_transaction_code", 55);
                String err = sendAmpTransaction(transactionCode, 1);
                // A failed power-on leaves powered false with the session still registered, so the
                // next acquire tries again.
                if (err == null) {
                    powered.set(true);
                    AppLogger.printLine(Log.INFO, "AmpManager", "Amp powered ON by " + sessionKey + " (txn=" + transactionCode + ")", null);
                } else {
                    AppLogger.printLine(Log.WARN, "AmpManager", "Amp power-on failed (txn=" + transactionCode + "): " + err, null);
                }
            }
        }
    }

    // 注销某个会话，并判断功放是否需要关闭
    public static void release(Context context, String sessionKey) {
        // The usage is read again here; if it is no longer 72, the key is not removed and still
        // counts as active.
        if (new AudioSettings(context).getAudioUsage() == 72) {
            activeSessions.remove(sessionKey);
            AppLogger.printLine(Log.DEBUG, "AmpManager", "release(" + sessionKey + ") sessions=" + String.valueOf(activeSessions.keySet()), null);
            schedulePowerOff();
        }
    }

    // 注销所有 tts: 前缀的会话（传入的会话除外）
    public static void releaseByPrefix(Context context, String prefix) {
        if (new AudioSettings(context).getAudioUsage() == 72) {
            // Keys are gathered first and removed in a second pass, and schedulePowerOff runs only
            // when at least one key was removed.
            List<String> removed = new ArrayList<>();
            for (String key : activeSessions.keySet()) {
                // The prefix argument is only compared for equality. For prefix "tts:a" and keys
                // tts:a, tts:b and mic, only tts:b is removed.
                if (key.startsWith("tts:") && !key.equals(prefix)) {
                    removed.add(key);
                }
            }
            for (String key : removed) {
                activeSessions.remove(key);
            }
            if (!removed.isEmpty()) {
                AppLogger.printLine(Log.DEBUG, "AmpManager", "releaseByPrefix(tts:) removed=" + removed + " sessions=" + activeSessions.keySet(), null);
                schedulePowerOff();
            }
        }
    }
}
