/*
 * Stands in for the audio output behind AudioTrack's 16-bit PCM writes. Robolectric's
 * ShadowAudioTrack takes byte writes only; write(short[], ...) reaches the unshadowed native
 * method, which returns 0 and never takes a sample. Here the output takes every sample it is
 * given, as a blocking write on a device does, and hands it on as little-endian bytes (as the
 * device's mixer receives it) to Robolectric's byte write and its audio-data listeners. Everything
 * else stays Robolectric's ShadowAudioTrack.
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
        byte[] bytes = new byte[sizeInShorts * 2];
        for (int i = 0; i < sizeInShorts; i++) {
            short s = audioData[offsetInShorts + i];
            bytes[2 * i] = (byte) s;
            bytes[2 * i + 1] = (byte) (s >> 8);
        }
        int written = native_write_byte(bytes, 0, bytes.length, format, isBlocking);
        return written < 0 ? written : written / 2;
    }
}
