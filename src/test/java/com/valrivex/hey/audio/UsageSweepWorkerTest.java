/*
 * Tests UsageSweepWorker.main by capturing what it prints. With every track routed to a bus
 * device, each usage from the first argument through the second gives one RESULT line. A play that
 * throws gives an ERROR line naming the exception, and each run ends with DONE.
 */
package com.valrivex.hey.audio;

import static org.junit.Assert.assertEquals;

import android.media.AudioDeviceInfo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowAudioTrack;

import stubs.ShadowPcm16AudioTrack;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPcm16AudioTrack.class)
public class UsageSweepWorkerTest {

    /**
     * Restores the real System.out in finally, even when main throws, and normalizes line
     * separators to \n so the expected strings hold on any platform.
     */
    private static String run(String... args) throws Exception {
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            UsageSweepWorker.main(args);
        } finally {
            System.setOut(stdout);
        }
        return out.toString("UTF-8").replace(System.lineSeparator(), "\n");
    }

    @Test
    public void sweepReportsTheRoutedDevicePerUsageThenDone() throws Exception {
        // The shadow reports this TYPE_BUS device as every track's routed device, which shows up
        // as BUS in each RESULT line.
        ShadowAudioTrack.setRoutedDevice(AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUS).build());
        // Arguments 1 and 3 give usages 1, 2 and 3, so both ends of the range are included.
        assertEquals("RESULT|1|OK|BUS|\nRESULT|2|OK|BUS|\nRESULT|3|OK|BUS|\nDONE\n", run("1", "3", "20"));
    }

    @Test
    public void failuresBecomeErrorLines() throws Exception {
        // The text after the exception's class name is the shadow's own message.
        ShadowAudioTrack.enableIllegalStateOnPlay(true);
        assertEquals("RESULT|5|ERROR|IllegalStateException: illegalStateOnPlayEnabled == true\nDONE\n",
                run("5", "5", "20"));
        // A start of 6 past an end of 5 sweeps no usage and prints only DONE.
        assertEquals("DONE\n", run("6", "5", "20"));
    }
}
