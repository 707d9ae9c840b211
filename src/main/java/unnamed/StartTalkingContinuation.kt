/*
 * Starts a talk session as a suspend function value that runs in a coroutine scope. It requests
 * audio focus, runs TalkSetupBlock on the IO dispatcher, and rechecks the activity's talk state.
 * It then reads the current config and preferences and passes them to the audio engine. Focus
 * denial, a silent engine failure and other exceptions each log, show a toast on the UI thread and
 * call stopTalking. Cancellation is rethrown unchanged.
 */
package unnamed

import android.util.Log
import com.valrivex.hey.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/**
 * Starts talking: requests audio focus, runs the setup step on the IO dispatcher and then
 * starts the audio engine with the current configuration.
 */
class StartTalkingContinuation(
   val activity: MainActivity,
   val continuous: Boolean
) : suspend (CoroutineScope) -> Unit {

   override suspend fun invoke(scope: CoroutineScope) {
      try {
         // If focus is refused, nothing else has started yet, so the talk is stopped and the
         // method returns before any setup work runs.
         if (!activity.audioFocusHelper.requestFocus()) {
            AppLogger.printLine(Log.WARN, "Hey!Main", "Audio focus denied, abort startTalking", null)
            activity.runOnUiThread(ToastRunnable(activity, "无法获取音频焦点", 1))
            activity.stopTalking()
            return
         }

         // withContext suspends until the setup block finishes on the IO dispatcher, so the state
         // check and engine start below see its completed work.
         withContext(Dispatchers.IO, TalkSetupBlock(activity, null, 0))

         // The talk may have been cancelled while the setup step was running
         val state = activity.talkState
         // Only the countdown and continuous states go on; any other state returns without calling
         // stopTalking or releasing focus here.
         if (state != TalkState.TALKING_COUNTDOWN && state != TalkState.TALKING_CONTINUOUS) {
            AppLogger.printLine(Log.WARN, "Hey!Main", "Talk cancelled during setup, state=$state", null)
            return
         }

         val engine = activity.audioEngine
         val audioUsage = activity.config.audioUsage
         val inputDevice = MainActivity.getInputDevice(activity)
         val outputDevice = MainActivity.getOutputDevice(activity)
         val audioSource = activity.config.prefs.getInt("audio_source", 7)
         val volumeGain = activity.config.volumeGain
         val noiseGateEnabled = activity.config.prefs.getBoolean("enable_noise_gate", false)
         val noiseGateStrength = activity.config.noiseGateStrength
         val agcEnabled = activity.config.prefs.getBoolean("enable_agc", false)
         // reverb_mode serves both as a switch and as a level: 1 gives 0.3, 2 gives 0.6, and 0 or
         // any other value gives 0.0. A value such as 3 still counts as enabled.
         val reverbEnabled = activity.config.prefs.getInt("reverb_mode", 0) > 0
         val reverbMode = activity.config.prefs.getInt("reverb_mode", 0)
         val reverbLevel = if (reverbMode == 1) 0.3F else if (reverbMode == 2) 0.6F else 0.0F
         // The high-pass and low-pass filters both take their on/off flag from the single bandpass
         // setting; only their cutoffs differ.
         val highPassEnabled = activity.config.isBandpassEnabled
         val highPassCutoff = activity.config.highPassCutoff
         val lowPassEnabled = activity.config.isBandpassEnabled
         val lowPassCutoff = activity.config.lowPassCutoff
         val freqShiftEnabled = activity.config.prefs.getBoolean("enable_freq_shift", false)
         val freqShiftHz = activity.config.freqShiftHz
         val dspMode = activity.config.prefs.getInt("dsp_mode", 0)
         val voiceEffectType = activity.config.prefs.getInt("voice_effect_type", 0)
         engine.startEngine(
            audioUsage, inputDevice, outputDevice, audioSource, volumeGain, noiseGateEnabled,
            noiseGateStrength, agcEnabled, reverbEnabled, reverbLevel, highPassEnabled, highPassCutoff,
            lowPassEnabled, lowPassCutoff, freqShiftEnabled, freqShiftHz, dspMode, voiceEffectType
         )

         // startEngine can return without throwing yet leave the engine stopped, so the running
         // flag is checked. Focus is released and the UI reset before the talk is stopped.
         if (!activity.audioEngine.running.get()) {
            AppLogger.printLine(Log.WARN, "Hey!Main", "AudioEngine failed to start (silent failure)", null)
            activity.audioFocusHelper.abandonFocus()
            MainScreen.resetUi(activity)
            activity.runOnUiThread(ToastRunnable(activity, "音频引擎启动失败", 1))
            activity.stopTalking()
            return
         }

         // The talking UI is updated here only in non-continuous mode.
         if (!continuous) {
            MainActivity.updateUiForTalking(activity)
         }

         AppLogger.printLine(Log.INFO, "Hey!Main", "Talking started (continuous=$continuous)", null)
      } catch (e: CancellationException) {
         // Rethrowing keeps coroutine cancellation working; otherwise the generic catch below
         // would swallow it and show an error toast.
         throw e
      } catch (e: Exception) {
         AppLogger.printLine(Log.ERROR, "Hey!Main", "Failed to start talking", e)
         // A null exception message falls back to a fixed text for the toast.
         val message = e.message ?: "未知错误"
         activity.runOnUiThread(ToastRunnable(activity, message, 1))
         activity.stopTalking()
      }
   }
}
