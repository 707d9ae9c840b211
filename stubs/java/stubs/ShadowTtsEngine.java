/*
 * Stands in for the system's text-to-speech engine, for the start command (StartApp): a new
 * TextToSpeech gets its init result (SUCCESS) on the main thread, as a ready engine sends it, and
 * what it is given to speak is printed with the volume it is given (KEY_PARAM_VOLUME, 1 when
 * none). Speaking and its progress callbacks stay Robolectric's ShadowTextToSpeech.
 */
package stubs;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;

@Implements(TextToSpeech.class)
public class ShadowTtsEngine extends ShadowTextToSpeech {

    @Implementation
    @Override
    protected void __constructor__(Context context, TextToSpeech.OnInitListener listener, String engine, String packageName, boolean useFallback) {
        super.__constructor__(context, listener, engine, packageName, useFallback);
        new Handler(Looper.getMainLooper()).post(() -> listener.onInit(TextToSpeech.SUCCESS));
    }

    @Implementation
    @Override
    protected int speak(CharSequence text, int queueMode, Bundle params, String utteranceId) {
        float volume = params == null ? 1 : params.getFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, 1);
        System.out.println("TTS engine speaks: " + text + " (volume " + volume + ")");
        return super.speak(text, queueMode, params, utteranceId);
    }
}
