/*
 * Stands in for the car's audio hardware under Robolectric, for the start command (StartApp):
 * the built-in microphone plays a WAV file (16-bit PCM mono) to every AudioRecord in real time,
 * over and over; what the app writes to its AudioTracks goes into a WAV file (in the format of
 * the first write), each track's samples scaled by its volume as the car's mixer does; and
 * AudioManager knows the car's devices (also for a command-line tool's run): the built-in
 * microphone and the loudspeaker buses of the car audio stand-in's groups, with ids and bus
 * addresses.
 */
package stubs;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Map;
import java.util.WeakHashMap;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

public final class CarAudioHardware implements ShadowAudioRecord.AudioRecordSource, ShadowAudioTrack.OnAudioDataWrittenListener {
    private final byte[] mic;
    private final float micRate;
    private final File speakerFile;
    private long micStart;
    private long micSamples;
    private RandomAccessFile speaker;
    private final Map<AudioTrack, long[]> tracks = new WeakHashMap<>();

    private CarAudioHardware(File micWav, File speakerWav) throws Exception {
        try (AudioInputStream in = AudioSystem.getAudioInputStream(micWav)) {
            mic = in.readAllBytes();
            micRate = in.getFormat().getSampleRate();
        }
        speakerFile = speakerWav;
    }

    public static void install(Context context, File micWav, File speakerWav) throws Exception {
        CarAudioHardware hardware = new CarAudioHardware(micWav, speakerWav);
        ShadowAudioRecord.setSource(hardware);
        ShadowAudioTrack.addAudioDataListener(hardware);
        installDevices(context);
    }

    /** The car's audio devices, as AudioManager lists them. */
    public static void installDevices(Context context) {
        org.robolectric.shadows.ShadowAudioManager audio = Shadows.shadowOf((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
        audio.setInputDevices(Arrays.asList(device(1, AudioDeviceInfo.TYPE_BUILTIN_MIC, "bottom")));
        audio.setOutputDevices(Arrays.asList(device(2, AudioDeviceInfo.TYPE_BUS, "bus0_media_out"),
                device(3, AudioDeviceInfo.TYPE_BUS, "bus1_navigation_out"), device(4, AudioDeviceInfo.TYPE_BUS, "bus2_voice_command_out")));
    }

    private static AudioDeviceInfo device(int id, int type, String address) {
        AudioDeviceInfo device = AudioDeviceInfoBuilder.newBuilder().setType(type).build();
        Object port = ReflectionHelpers.getField(device, "mPort");
        ReflectionHelpers.setField(port, "mAddress", address);
        ReflectionHelpers.setField(ReflectionHelpers.getField(port, "mHandle"), "mId", id);
        ReflectionHelpers.setField(port, "mSamplingRates", new int[] {48000});
        ReflectionHelpers.setField(port, "mChannelMasks", new int[] {type == AudioDeviceInfo.TYPE_BUS ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_IN_MONO});
        ReflectionHelpers.setField(port, "mChannelIndexMasks", new int[0]);
        if (type == AudioDeviceInfo.TYPE_BUILTIN_MIC) {
            // The builder knows output types only: the microphone is the input device (a source).
            ReflectionHelpers.setField(port, "mType", android.media.AudioSystem.DEVICE_IN_BUILTIN_MIC);
            ReflectionHelpers.setField(port, "mRole", android.media.AudioPort.ROLE_SOURCE);
        } else {
            // Nor does it give a role: a bus is an output device (a sink).
            ReflectionHelpers.setField(port, "mRole", android.media.AudioPort.ROLE_SINK);
        }
        return device;
    }

    /** The microphone: the file's samples from where the last read ended, as fast as they are spoken. */
    @Override
    public synchronized int readInShortArray(short[] audioData, int offset, int size, boolean isBlocking) {
        long now = System.currentTimeMillis();
        if (micStart == 0 || now - micStart > micSamples * 1000 / (long) micRate + 500) {
            micStart = now;
            micSamples = 0;
        }
        for (int i = 0; i < size; i++) {
            int at = (int) (micSamples++ % (mic.length / 2)) * 2;
            audioData[offset + i] = (short) ((mic[at] & 0xff) | (mic[at + 1] << 8));
        }
        long due = micStart + micSamples * 1000 / (long) micRate;
        try {
            Thread.sleep(Math.max(0, due - System.currentTimeMillis()));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return size;
    }

    @Override
    public int readInByteArray(byte[] audioData, int offset, int size, boolean isBlocking) {
        short[] samples = new short[size / 2];
        readInShortArray(samples, 0, samples.length, isBlocking);
        ByteBuffer.wrap(audioData, offset, size).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(samples);
        return samples.length * 2;
    }

    /**
     * The loudspeaker: appends each write, at its track's volume, to the WAV file and keeps its
     * header's sizes whole, and holds the writer while more than 200 ms of sound waits to be
     * played, as a blocking write on the device does.
     */
    @Override
    public void onAudioDataWritten(AudioTrack track, byte[] audioData, AudioFormat format) {
        long due;
        synchronized (this) {
            try {
                if (speaker == null) {
                    speaker = new RandomAccessFile(speakerFile, "rw");
                    speaker.setLength(0);
                    boolean isFloat = format.getEncoding() == AudioFormat.ENCODING_PCM_FLOAT;
                    int bytes = isFloat ? 4 : 2;
                    int channels = format.getChannelCount();
                    speaker.write("RIFF\0\0\0\0WAVEfmt ".getBytes("US-ASCII"));
                    speaker.write(le(16, 4));
                    speaker.write(le(isFloat ? 3 : 1, 2));
                    speaker.write(le(channels, 2));
                    speaker.write(le(format.getSampleRate(), 4));
                    speaker.write(le(format.getSampleRate() * channels * bytes, 4));
                    speaker.write(le(channels * bytes, 2));
                    speaker.write(le(bytes * 8, 2));
                    speaker.write("data\0\0\0\0".getBytes("US-ASCII"));
                }
                speaker.seek(speaker.length());
                speaker.write(atVolume(track, audioData, format));
                long length = speaker.length();
                speaker.seek(4);
                speaker.write(le((int) length - 8, 4));
                speaker.seek(40);
                speaker.write(le((int) length - 44, 4));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            long now = System.currentTimeMillis();
            long[] played = tracks.get(track);
            if (played == null || played[0] + played[1] * 1000 / format.getFrameSizeInBytes() / format.getSampleRate() < now) {
                played = new long[] {now, 0};
                tracks.put(track, played);
            }
            played[1] += audioData.length;
            due = played[0] + played[1] * 1000 / format.getFrameSizeInBytes() / format.getSampleRate() - 200;
        }
        try {
            Thread.sleep(Math.max(0, due - System.currentTimeMillis()));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The samples scaled by the track's volume on their channel, as the car's mixer plays them. */
    private static byte[] atVolume(AudioTrack track, byte[] audioData, AudioFormat format) {
        ShadowPcm16AudioTrack gains = Shadow.extract(track);
        boolean isFloat = format.getEncoding() == AudioFormat.ENCODING_PCM_FLOAT;
        ByteBuffer in = ByteBuffer.wrap(audioData).order(ByteOrder.LITTLE_ENDIAN);
        ByteBuffer out = ByteBuffer.allocate(audioData.length).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; in.remaining() >= (isFloat ? 4 : 2); i++) {
            float gain = gains.volume(i % format.getChannelCount());
            if (isFloat) {
                out.putFloat(in.getFloat() * gain);
            } else {
                out.putShort((short) (in.getShort() * gain));
            }
        }
        return out.array();
    }

    private static byte[] le(int value, int count) {
        byte[] b = new byte[count];
        for (int i = 0; i < count; i++) {
            b[i] = (byte) (value >> (8 * i));
        }
        return b;
    }
}
