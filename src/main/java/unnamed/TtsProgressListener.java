/*
 * Reports the end of each text-to-speech utterance to its TtsPlayer. Both onDone and onError log
 * the id. For a non-null id they then release the "tts:" + id entry through AmpManager and call
 * onUtteranceFinished on the player's done or error callback, whichever is set. A null id is only
 * logged, and utterance starts are ignored.
 */
package unnamed;

import android.content.Context;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

public final class TtsProgressListener extends UtteranceProgressListener {
    public final TtsPlayer manager;

    public TtsProgressListener(TtsPlayer ttsPlayer) {
        this.manager = ttsPlayer;
    }

    @Override
    public final void onDone(String str) {
        AppLogger.printLine(Log.DEBUG, "TtsManager", "onDone: " + str, null);
        if (str != null) {
            TtsPlayer manager = this.manager;
            Context context = manager.context;
            AmpManager.release(context, "tts:".concat(str));
            PlayerCallback callback = manager.doneCallback;
            if (callback != null) {
                callback.onUtteranceFinished(str);
            }
        }
    }

    @Override
    public final void onError(String str) {
        AppLogger.printLine(Log.DEBUG, "TtsManager", "onError: " + str, null);
        if (str != null) {
            TtsPlayer manager = this.manager;
            Context context = manager.context;
            AmpManager.release(context, "tts:".concat(str));
            PlayerCallback callback = manager.errorCallback;
            if (callback != null) {
                callback.onUtteranceFinished(str);
            }
        }
    }

    @Override
    public final void onStart(String str) {
    }
}
