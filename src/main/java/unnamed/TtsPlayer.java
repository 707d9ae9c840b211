package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

/**
 * Speaks phrases through Android's TextToSpeech on the TTS usage and volume. Each utterance holds
 * the amplifier session "tts:" plus its id until TtsProgressListener sees it done or failed.
 */
public final class TtsPlayer implements TextToSpeech.OnInitListener {
    public final Context context;
    public final TextToSpeech engine;
    public final TtsProgressListener progressListener;
    // Set once the engine reports SUCCESS; until then a phrase waits in currentRequest.
    public volatile boolean ready;
    // The phrase waiting for the engine to become ready, or null.
    public String currentRequest;
    public PlayerCallback doneCallback;
    public PlayerCallback errorCallback;
    public int lastUtteranceId;

    public TtsPlayer(Context context) {
        this.context = context;
        progressListener = new TtsProgressListener(this);
        engine = new TextToSpeech(context, this);
        engine.setOnUtteranceProgressListener(progressListener);
    }

    @Override
    public final void onInit(int status) {
        AppLogger.printLine(Log.INFO, "TtsManager", "onInit: " + status, null);
        if (status != TextToSpeech.SUCCESS) {
            return;
        }
        engine.setLanguage(Locale.SIMPLIFIED_CHINESE);
        ready = true;
        String pending = currentRequest;
        if (pending != null) {
            currentRequest = null;
            speak(pending);
        }
    }

    public final void speak(String text) {
        if (!ready) {
            currentRequest = text;
            return;
        }
        String utteranceId = String.valueOf(++lastUtteranceId);
        // The new session is held before the older "tts:" sessions are let go, so the amplifier
        // does not see a gap.
        AmpManager.acquire(context, "tts:" + utteranceId);
        AmpManager.releaseByPrefix(context, "tts:" + utteranceId);
        AudioSettings settings = new AudioSettings(context);
        engine.setAudioAttributes(new AudioAttributes.Builder().setUsage(settings.getAudioUsageForTts())
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        Bundle params = new Bundle();
        // The engine takes a volume of 0 to 1, so the stored 0.1-3.0 is capped at 1.
        params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME,
                java.lang.Math.min(MathUtils.clamp(settings.prefs.getFloat("tts_volume", 1.0f), 0.1f, 3.0f), 1.0f));
        if (engine.speak(text, TextToSpeech.QUEUE_FLUSH, params, utteranceId) != TextToSpeech.SUCCESS) {
            progressListener.onError(utteranceId);
        }
    }
}
