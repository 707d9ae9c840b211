/*
 * Stands in for the audio output behind AudioTrack's 16-bit PCM writes. Robolectric's
 * ShadowAudioTrack takes byte writes only; write(short[], ...) reaches the unshadowed native
 * method, which returns 0 and never takes a sample. Here the output takes every sample it is
 * given, as a blocking write on a device does. Everything else stays Robolectric's ShadowAudioTrack.
 */
package stubs;

import android.media.AudioTrack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioTrack;

@Implements(AudioTrack.class)
public class ShadowPcm16AudioTrack extends ShadowAudioTrack {

    @Implementation
    protected int native_write_short(short[] audioData, int offsetInShorts, int sizeInShorts, int format, boolean isBlocking) {
        return sizeInShorts;
    }
}
