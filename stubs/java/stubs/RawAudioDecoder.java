/*
 * Stands in for the car's media decoders behind MediaExtractor and MediaCodec. Robolectric's
 * shadows know only the tracks and codecs they are told: a file's 16-bit PCM samples become its
 * one audio/raw track, and the audio/raw decoder passes the samples through. Registered as the
 * MediaExtractor shadow (the start command), each sample's time is where it stands in the track,
 * as a device's extractor gives it (Robolectric's leaves it at 0), and a seek moves the read
 * position to the sample at that time (in raw PCM every sample is a sync sample).
 */
package stubs;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@Implements(MediaExtractor.class)
public class RawAudioDecoder extends ShadowMediaExtractor {

    /** The file at path decodes to pcm (16-bit little-endian samples). */
    public static void add(String path, byte[] pcm, int sampleRate, int channels) {
        MediaFormat format = MediaFormat.createAudioFormat("audio/raw", sampleRate, channels);
        format.setLong(MediaFormat.KEY_DURATION, pcm.length / (2L * channels) * 1000000L / sampleRate);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), format, pcm);
        ShadowMediaCodec.addDecoder("audio/raw", new ShadowMediaCodec.CodecConfig(1024, 1024, (in, out) -> out.put(in)));
    }

    @Implementation
    protected long getSampleTime() {
        int track = ReflectionHelpers.getField(this, "selectedTrackIndex");
        int[] positions = ReflectionHelpers.getField(this, "trackSampleReadPositions");
        MediaFormat format = getTrackFormat(track);
        return positions[track] * 1000000L / (2L * format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) * format.getInteger(MediaFormat.KEY_SAMPLE_RATE));
    }

    @Implementation
    protected void seekTo(long timeUs, int mode) {
        int track = ReflectionHelpers.getField(this, "selectedTrackIndex");
        int[] positions = ReflectionHelpers.getField(this, "trackSampleReadPositions");
        MediaFormat format = getTrackFormat(track);
        int frame = 2 * format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        byte[] data = ReflectionHelpers.getField(((java.util.List<?>) ReflectionHelpers.getField(this, "tracks")).get(track), "sampleData");
        long sample = (timeUs * format.getInteger(MediaFormat.KEY_SAMPLE_RATE) + 500000) / 1000000;
        positions[track] = (int) Math.min(Math.max(0, sample) * frame, data.length / frame * frame);
        ((int[]) ReflectionHelpers.getField(this, "trackLastReadSize"))[track] = 0;
    }
}
