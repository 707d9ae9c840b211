/*
 * Tries each audio usage value in a range by playing a short tone through an AudioTrack and
 * printing one result line per value to standard output. The arguments are start usage, end usage
 * and tone length in ms, defaulting to 0, 100 and 800 when missing or unparsable. Each pass forces
 * the usage into the attributes builder, opens a 48 kHz mono 16-bit stream, plays a 660 Hz tone
 * and reports the routed output device. Output lines are RESULT|usage|OK|name|address or
 * RESULT|usage|ERROR|reason, ending with DONE.
 */
package com.valrivex.hey.audio;

import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioTrack;

import java.lang.reflect.Field;

import unnamed.ArgumentAccess;
import unnamed.BaseUtils;

public final class UsageSweepWorker {

    public static void main(String[] args) {
        String startArg = ArgumentAccess.at(args, 0);
        Integer parsedStart = startArg != null ? BaseUtils.parseIntOrNull(startArg) : null;
        int startUsage = parsedStart != null ? parsedStart : 0;
        String endArg = ArgumentAccess.at(args, 1);
        Integer parsedEnd = endArg != null ? BaseUtils.parseIntOrNull(endArg) : null;
        int endUsage = parsedEnd != null ? parsedEnd : 100;
        String toneArg = ArgumentAccess.at(args, 2);
        Integer parsedTone = toneArg != null ? BaseUtils.parseIntOrNull(toneArg) : null;
        int toneMs = parsedTone != null ? parsedTone : 800;

        // Both bounds are inclusive; if start exceeds end, nothing is tried and only DONE is
        // printed.
        for (int usage = startUsage; usage <= endUsage; usage++) {
            try {
                android.media.AudioAttributes.Builder builder = new android.media.AudioAttributes.Builder();
                builder.setContentType(AudioAttributes.CONTENT_TYPE_SPEECH);
                try {
                    // Set the usage directly so values rejected by setUsage() can still be tried
                    Field f = android.media.AudioAttributes.Builder.class.getDeclaredField("mUsage");
                    f.setAccessible(true);
                    f.setInt(builder, usage);
                } catch (Throwable t) {
                    // If the private field is absent or inaccessible, setUsage is used instead,
                    // and anything it throws is caught below and reported as an ERROR line.
                    builder.setUsage(usage);
                }

                AudioAttributes attrs = builder.build();
                AudioFormat format = new AudioFormat.Builder()
                    .setSampleRate(48000)
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                    .build();

                // getMinBufferSize can return a negative error code, and taking the max with 4096
                // guarantees a buffer of at least 4096 bytes.
                int minBuf = AudioTrack.getMinBufferSize(48000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
                AudioTrack track = new AudioTrack.Builder()
                    .setAudioAttributes(attrs)
                    .setAudioFormat(format)
                    .setBufferSizeInBytes(Math.max(minBuf, 4096))
                    .setTransferMode(AudioTrack.MODE_STREAM)
                    .build();

                // A track that failed to initialise is released and reported, and the sweep moves
                // on to the next usage.
                if (track.getState() != AudioTrack.STATE_INITIALIZED) {
                    System.out.println("RESULT|" + usage + "|ERROR|init_failed");
                    track.release();
                    continue;
                }

                track.play();
                if (track.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                    System.out.println("RESULT|" + usage + "|ERROR|play_failed");
                    track.release();
                    continue;
                }

                // report which output device the track was routed to
                String routedName = "UNKNOWN";
                String routedAddr = "";
                // The routed device may be null, leaving UNKNOWN and an empty address; types not
                // listed print as TYPE_ followed by the number.
                AudioDeviceInfo rd = track.getRoutedDevice();
                if (rd != null) {
                    routedAddr = rd.getAddress() == null ? "" : rd.getAddress();
                    int t = rd.getType();
                    switch (t) {
                        case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER: routedName = "BUILTIN_SPEAKER"; break;
                        case AudioDeviceInfo.TYPE_BLUETOOTH_SCO: routedName = "BT_SCO"; break;
                        case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP: routedName = "BT_A2DP"; break;
                        case AudioDeviceInfo.TYPE_BUS: routedName = "BUS"; break;
                        default: routedName = "TYPE_" + t; break;
                    }
                }

                // For 800 ms this gives 800 * 48000 / 1000 = 38400 frames, written as 37 full
                // 1024-sample chunks plus 512. The product fits an int only for toneMs up to
                // 44739, and a zero or negative length writes nothing but still reports OK.
                int totalFrames = toneMs * 48000 / 1000;
                short[] buf = new short[1024];
                int played = 0;
                while (played < totalFrames) {
                    int chunk = Math.min(buf.length, totalFrames - played);
                    for (int j = 0; j < chunk; j++) {
                        // Time comes from the absolute frame index, so phase stays continuous
                        // across chunks; the 0.3 factor keeps peaks near 9830 of 32767.
                        double freq = 660.0; double t = (played + j) / 48000.0;
                        double sample = Math.sin(2 * Math.PI * freq * t);
                        short v = (short) (sample * Short.MAX_VALUE * 0.3);
                        buf[j] = v;
                    }
                    // A negative return is an error and ends the tone early. A short write
                    // advances played only by what was accepted, and the next chunk is regenerated
                    // from there.
                    int w = track.write(buf, 0, chunk);
                    if (w < 0) break;
                    played += w;
                }

                track.stop();
                track.release();

                System.out.println("RESULT|" + usage + "|OK|" + routedName + "|" + routedAddr);

            } catch (Throwable t) {
                // Any failure becomes an ERROR line with the exception class and message. The
                // flush in finally pushes each line out as soon as that usage finishes.
                System.out.println("RESULT|" + usage + "|ERROR|" + t.getClass().getSimpleName() + ": " + t.getMessage());
            } finally {
                System.out.flush();
            }
        }
        System.out.println("DONE");
        System.out.flush();
    }
}
