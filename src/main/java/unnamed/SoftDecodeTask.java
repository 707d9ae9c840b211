/*
 * Runs on its own thread and sets up an extractor, a decoder and an AudioTrack. It publishes them
 * into the shared SoftDecoder and then repeats pumpAudio until that holder's volatile
 * stopRequested is set. Other threads drive it only through the holder: pause and stop flags, and
 * seeks on the published extractor. The finally block runs on every exit, resets running and
 * finished, and releases all three media objects.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

/**
 * The software decoder's thread body ("Hey-SoftDecode"): MediaExtractor and a software MediaCodec
 * decode the file into a 16-bit PCM AudioTrack with the configured usage, output device and
 * volume. At the end of the stream it reports completion and waits: a rewind of the extractor
 * (repeat one) decodes again, a stop ends the thread. A failure goes to the error listener.
 */
public final class SoftDecodeTask implements Runnable {
    /**
     * Set once by the constructor and only read by run.
     */
    public final java.lang.String path;
    public final SoftDecoder holder;
    public final int outputDeviceId;
    public final int usage;
    public final float volume;

    public SoftDecodeTask(java.lang.String path, SoftDecoder holder, int outputDeviceId, int usage, float volume) {
        this.path = path;
        this.holder = holder;
        this.outputDeviceId = outputDeviceId;
        this.usage = usage;
        this.volume = volume;
    }

    @Override
    public final void run() {
        SoftDecoder holder = this.holder;
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        AudioTrack audioTrack = null;
        try {
            extractor.setDataSource(this.path);
            MediaFormat format = null;
            // The first track whose MIME type starts with "audio/" is selected, and any later
            // audio tracks are ignored.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat trackFormat = extractor.getTrackFormat(i);
                java.lang.String mime = trackFormat.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    extractor.selectTrack(i);
                    format = trackFormat;
                    break;
                }
            }
            // The IOException is caught below, where it is logged and, unless a stop was
            // requested, reported to the error listener.
            if (format == null) {
                throw new java.io.IOException("No audio track in " + this.path);
            }
            java.lang.String mime = format.getString(MediaFormat.KEY_MIME);
            // The extractor is published before decoding starts, so another thread can seek it;
            // the end-of-stream wait below watches for that.
            holder.extractor = extractor;
            // KEY_DURATION is in microseconds, so 183,000,000 becomes 183,000 ms; a format without
            // a duration gives 0.
            holder.durationMs = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) / 1000 : 0;
            java.lang.String codecName = SoftDecoder.findSoftwareDecoder(mime);
            // A named software decoder is preferred; when findSoftwareDecoder returns null, the
            // platform's default decoder for the MIME type is used.
            codec = codecName != null ? MediaCodec.createByCodecName(codecName) : MediaCodec.createDecoderByType(mime);
            codec.configure(format, null, null, 0);
            codec.start();
            int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            // A channel count of 1 gives mono; any other count, including more than 2, is played
            // as stereo.
            int channelMask = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
            int bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT);
            // The buffer is twice the larger of the minimum and 4096 bytes, e.g. a minimum of 3528
            // gives 8192 and 7056 gives 14112.
            audioTrack = new AudioTrack.Builder()
                    .setAudioAttributes(AudioEngine.usageAttributes(this.usage).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
                    .setAudioFormat(new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT).setSampleRate(sampleRate).setChannelMask(channelMask).build())
                    .setBufferSizeInBytes(Math.max(bufferSize, 4096) * 2)
                    .setTransferMode(AudioTrack.MODE_STREAM)
                    .build();
            // An id of 0 or less, or one not among the current outputs, leaves routing to the
            // system.
            if (this.outputDeviceId > 0) {
                AudioDeviceInfo[] devices = ((AudioManager) holder.context.getSystemService(Context.AUDIO_SERVICE)).getDevices(AudioManager.GET_DEVICES_OUTPUTS);
                for (AudioDeviceInfo device : devices) {
                    if (device.getId() == this.outputDeviceId) {
                        audioTrack.setPreferredDevice(device);
                        break;
                    }
                }
            }
            audioTrack.setVolume(this.volume);
            audioTrack.play();
            // The holder's fields are set only after the track is playing, so running becoming
            // true means setup is done.
            holder.decoder = codec;
            holder.audioTrack = audioTrack;
            holder.running = true;
            while (!holder.stopRequested) {
                holder.pumpAudio(extractor, codec, audioTrack);
                // When a stop arrives during pumping, no completion is reported.
                if (holder.stopRequested) {
                    break;
                }
                // finished is set before the callback runs, so the callback sees it.
                holder.finished = true;
                CallbackNode callback = holder.callbackNode;
                if (callback != null) {
                    callback.run();
                }
                // Past the end the sample time stays put (-1); a seek back (repeat one) moves it.
                long endTime = extractor.getSampleTime();
                // The loop polls every 50 ms and ends on a stop or on any change of the sample
                // time, e.g. from -1 to 0 after a seek to the start.
                while (!holder.stopRequested && extractor.getSampleTime() == endTime) {
                    java.lang.Thread.sleep(50L);
                }
                if (!holder.stopRequested) {
                    // The flush clears the codec's end-of-stream state, so the next pumpAudio pass
                    // can queue input again.
                    codec.flush();
                    holder.finished = false;
                }
            }
        } catch (java.lang.Exception e) {
            AppLogger.printLine(Log.ERROR, "SoftDecode", "Software decode failed: " + this.path, e);
            // A failure after a stop request is only logged; otherwise the error listener receives
            // FALSE.
            if (!holder.stopRequested) {
                PlayStateListener errorListener = holder.errorListener;
                if (errorListener != null) {
                    errorListener.onStateChanged(java.lang.Boolean.FALSE);
                }
            }
        } finally {
            holder.running = false;
            holder.finished = true;
            // Each release has its own try block, so a failure with the codec does not stop the
            // track from being released.
            try {
                if (codec != null) {
                    codec.stop();
                    codec.release();
                }
            } catch (java.lang.Exception ignored) {
            }
            try {
                if (audioTrack != null) {
                    audioTrack.stop();
                    audioTrack.release();
                }
            } catch (java.lang.Exception ignored) {
            }
            extractor.release();
        }
    }
}
