package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.util.Log;

import com.valrivex.hey.MainActivity;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Requests and releases audio focus, and tracks player entries that wait for focus.
 *
 * <p>The fields are shared by both uses: when built from an {@link AudioHost} they hold the
 * entry list, the subscriber list, the host and the enabled flag.
 */
public final class AudioFocusManager {

    /**
     * Holds an AudioSettings, or for the AudioHost constructor the ArrayList of PlayerEntry;
     * the casts assume the matching constructor.
     */
    public final java.lang.Object audioUsageSource;
    public final java.lang.Object audioManager;
    /**
     * The last request, kept so abandonFocus releases the same one; the AudioHost constructor
     * stores the host here, so focus methods need the MainActivity constructor.
     */
    public java.lang.Object focusRequest;
    public boolean focusGranted;

    public AudioFocusManager(MainActivity activity) {
        this.audioUsageSource = new AudioSettings(activity);
        java.lang.Object systemService = activity.getSystemService(Context.AUDIO_SERVICE);
        this.audioManager = (AudioManager) systemService;
    }

    /**
     * Request transient exclusive audio focus for speech, falling back to
     * {@link AudioAttributes#USAGE_MEDIA} when the preferred usage is not accepted.
     *
     * @return true if focus was granted
     */
    public boolean requestFocus() {
        // While focus is held no new request is made, so a new usage takes effect only after focus
        // is lost or abandoned.
        if (focusGranted) return true;

        boolean ok = true;
        int pref = ((AudioSettings) audioUsageSource).getAudioUsage();

        AudioAttributes.Builder attrsBuilder = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH);
        // setUsage throws IllegalArgumentException for usages it doesn't accept; the fallback
        // keeps the request buildable.
        try {
            attrsBuilder.setUsage(pref);
        } catch (IllegalArgumentException e) {
            AppLogger.printLine(Log.WARN, "AudioFocus",
                    "usage=" + pref + " not accepted, falling back to USAGE_MEDIA", null);
            attrsBuilder.setUsage(AudioAttributes.USAGE_MEDIA);
        }
        AudioAttributes attrs = attrsBuilder.build();

        // A request kept from before (denied, or lost) leaves the focus stack before the new one.
        if (focusRequest != null) {
            ((AudioManager) audioManager).abandonAudioFocusRequest((AudioFocusRequest) focusRequest);
        }
        AudioFocusRequest request = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
                .setAudioAttributes(attrs)
                .setOnAudioFocusChangeListener(new AudioFocusListener(this))
                .build();
        if (((AudioManager) audioManager).requestAudioFocus(request) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            ok = false;
        }
        focusGranted = ok;
        // Stored even when denied, so abandonFocus still releases it.
        focusRequest = request;

        AppLogger.printLine(Log.INFO, "AudioFocus",
                "requestFocus(usage=" + pref + "): " + (ok ? "GRANTED" : "DENIED"), null);
        return focusGranted;
    }

    /**
     * Release audio focus.
     */
    public void abandonFocus() {
        AudioFocusRequest request = (AudioFocusRequest) focusRequest;
        if (request != null) {
            ((AudioManager) audioManager).abandonAudioFocusRequest(request);
            AppLogger.printLine(Log.INFO, "AudioFocus", "Audio focus released", null);
        }
        // Cleared even without a request, so the next requestFocus call always asks again.
        focusRequest = null;
        focusGranted = false;
    }

    public AudioFocusManager(AudioHost host) {
        this.focusRequest = host;
        this.audioUsageSource = new ArrayList<>();
        this.focusGranted = false;
        this.audioManager = new CopyOnWriteArrayList<>();
    }

    /**
     * Enable or disable focus waiting and refresh the renderers of entries whose state changed.
     */
    public void setEnabled(boolean enabled) {
        this.focusGranted = enabled;

        ArrayList entries = (ArrayList) this.audioUsageSource;
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            PlayerEntry entry = (PlayerEntry) entries.get(i);
            // Only entries that require focus wait, and only while enabled; disabling releases
            // every waiting entry.
            boolean shouldWait = entry.requiresFocus && enabled;
            // Skipping unchanged entries avoids refreshing their renderers.
            if (entry.waiting_for_audio_focus == shouldWait) {
                // No change
                continue;
            }

            entry.waiting_for_audio_focus = shouldWait;

            // Entries without a subscriber or renderer only get the flag updated.
            Subscriber subscriber = entry.subscriber;
            if (subscriber != null) {
                Renderer renderer = (Renderer) subscriber.renderer;
                if (renderer != null) {
                    renderer.refresh();
                }
            }
        }
    }
}
