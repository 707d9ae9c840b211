/*
 * Decodes compressed audio with MediaCodec and plays the PCM through an AudioTrack, and picks a
 * platform software decoder by MIME type. pumpAudio runs a single loop that feeds samples from a
 * MediaExtractor into the codec, drains decoded output into the track and reports the playback
 * position to dispatcher. The loop is steered from other threads through the volatile
 * stopRequested and paused flags. findSoftwareDecoder searches every codec on the device for a
 * non-encoder whose name begins with a known platform software prefix.
 */
package unnamed;

import android.content.Context;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class SoftDecoder {
    public final Context context;
    public volatile boolean finished;
    public volatile boolean paused;
    public AudioTrack audioTrack;
    public MediaExtractor extractor;
    public java.lang.Thread thread;
    public long durationMs;
    public CallbackNode callbackNode;
    public ValueFunction dispatcher;
    public volatile boolean stopRequested;
    public volatile boolean running;
    public MediaCodec decoder;
    public PlayStateListener errorListener;

    public SoftDecoder(Context context) {
        this.context = context;
    }

    /**
     * Blocks the calling thread until stopRequested is set or the codec emits its end-of-stream
     * output buffer; the caller owns and releases the extractor, codec and track.
     */
    public final void pumpAudio(MediaExtractor mediaExtractor, MediaCodec mediaCodec, AudioTrack audioTrack) throws InterruptedException {
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        boolean inputDone = false;
        while (!this.stopRequested) {
            // While paused, nothing is queued or drained, and the flags are polled every 50 ms.
            if (this.paused) {
                java.lang.Thread.sleep(50L);
            } else {
                if (!inputDone) {
                    // Each dequeue waits up to 10000 microseconds, which is 10 ms, so the stop and
                    // pause flags are rechecked often.
                    int iDequeueInputBuffer = mediaCodec.dequeueInputBuffer(10000L);
                    if (iDequeueInputBuffer >= 0) {
                        ByteBuffer inputBuffer = mediaCodec.getInputBuffer(iDequeueInputBuffer);
                        if (inputBuffer == null) {
                            continue;
                        }
                        int sampleData = mediaExtractor.readSampleData(inputBuffer, 0);
                        // A negative size means the extractor has no more samples.
                        if (sampleData < 0) {
                            // flag 4: end of stream
                            mediaCodec.queueInputBuffer(iDequeueInputBuffer, 0, 0, 0L, 4);
                            inputDone = true;
                        } else {
                            mediaCodec.queueInputBuffer(iDequeueInputBuffer, 0, sampleData, mediaExtractor.getSampleTime(), 0);
                            // The extractor advances only after its sample has been queued, so no
                            // sample is skipped.
                            mediaExtractor.advance();
                        }
                    }
                }

                // Output is drained on every pass, including after input ends, so decoded audio
                // still in the codec keeps flowing until end of stream. Negative results such as a
                // timeout are ignored and the loop continues.
                int iDequeueOutputBuffer = mediaCodec.dequeueOutputBuffer(bufferInfo, 10000L);
                if (iDequeueOutputBuffer >= 0) {
                    ByteBuffer outputBuffer = mediaCodec.getOutputBuffer(iDequeueOutputBuffer);
                    if (outputBuffer != null) {
                        int i = bufferInfo.size;
                        if (i > 0) {
                            // Each chunk is copied into a fresh byte array before being written to
                            // the track.
                            byte[] chunk = new byte[i];
                            outputBuffer.get(chunk);
                            audioTrack.write(chunk, 0, i);
                            // Presentation time is in microseconds; for example 2,500,000 µs is
                            // reported as 2500 ms.
                            int positionMs = (int) (bufferInfo.presentationTimeUs / 1000);
                            ValueFunction listener = this.dispatcher;
                            if (listener != null) {
                                listener.invoke(positionMs, (int) this.durationMs);
                            }
                        }
                    }
                    // The buffer is released before the end-of-stream flag is checked, so even the
                    // final buffer goes back to the codec.
                    mediaCodec.releaseOutputBuffer(iDequeueOutputBuffer, false);
                    if ((bufferInfo.flags & 4) != 0) {
                        return;
                    }
                }
            }
        }
    }

    /** Returns the name of a platform software decoder for the given MIME type, or null. */
    public static java.lang.String findSoftwareDecoder(java.lang.String mime) {
        // ALL_CODECS lists every codec, not only those for regular playback.
        MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
        // Only names starting with one of these prefixes, compared case-insensitively, count as
        // software decoders.
        List list = ListFactory.asListOrEmpty(new java.lang.String[]{"c2.android.", "OMX.google."});
        // Codecs are checked in list order, and the first non-encoder that both supports the MIME
        // type and has a matching prefix wins.
        for (MediaCodecInfo codecInfo : mediaCodecList.getCodecInfos()) {
            if (!codecInfo.isEncoder()) {
                java.lang.String[] supportedTypes = codecInfo.getSupportedTypes();
                int length = supportedTypes.length;
                boolean matches = false;
                int i = 0;
                while (true) {
                    if (i < length) {
                        if (supportedTypes[i] != null && supportedTypes[i].equalsIgnoreCase(mime)) {
                            matches = true;
                            break;
                        }
                        i++;
                    } else {
                        break;
                    }
                }
                if (matches) {
                    java.lang.String lowerCase = codecInfo.getName().toLowerCase(Locale.ROOT);
                    if (!list.isEmpty()) {
                        Iterator it = list.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                matches = false;
                                break;
                            }
                            java.lang.String lowerCase2 = ((java.lang.String) it.next()).toLowerCase(Locale.ROOT);
                            // For example "c2.android.aac.decoder" matches the first prefix and is
                            // returned, while a name matching neither prefix leaves matches false
                            // and the search moves on.
                            if (lowerCase.startsWith(lowerCase2)) {
                                break;
                            }
                        }
                    } else {
                        matches = false;
                    }
                    if (matches) {
                        return codecInfo.getName();
                    }
                }
            }
        }
        // Returned when no codec meets both conditions.
        return null;
    }
}
