/*
 * Runs VolumeShellMain commands against the in-memory car audio service installed before each
 * test. Its groups 0..2 start at indexes 12, 20 and 8, all with range 0..39. A successful command
 * prints key=value fields joined by | and then OK. An argument or service failure prints a single
 * ERROR= line and no OK. The device_group command reads car_audio_configuration.xml, so those
 * tests write a real file under /vendor/etc and remove it afterwards.
 */
package com.valrivex.hey.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.CarAudioService;
import stubs.ShadowSystemActivityThread;

/** VolumeShellMain's commands against the car audio stand-in (groups 0..2, usage 12 in group 1). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSystemActivityThread.class)
public class VolumeShellMainTest {

    /**
     * An absolute path on the machine running the tests, not inside the project, so writing it
     * needs permission there.
     */
    private static final File VENDOR_CONFIG = new File("/vendor/etc/car_audio_configuration.xml");

    @Before
    public void installCarService() {
        // Each install builds new Group objects, so a volume set in one test never shows in
        // another; dump still sees group 1 at 20 after setThenGetGroupVolume.
        CarAudioService.install();
    }

    /** What main prints for these arguments (main minus its System.exit). */
    private static String run(String... args) throws Exception {
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            // The same capture as in main's case: System.out is put back in finally, so a failing
            // command cannot swallow later test output.
            VolumeShellMain.runCommand(args);
        } finally {
            System.setOut(stdout);
        }
        return out.toString("UTF-8").replace(System.lineSeparator(), "\n");
    }

    @Test
    public void setThenGetGroupVolume() throws Exception {
        assertEquals("SET=1|VOL=30|ACTUAL=30\nOK\n", run("set", "1", "30"));
        // The service keeps group state in memory between calls, so get returns the 30 just set.
        assertEquals("GROUP=1|CUR=30|MIN=0|MAX=39\nOK\n", run("get", "1"));
    }

    @Test
    public void usageGivesItsGroupOrNone() throws Exception {
        // Usage 12 is among group 1's usages, so group 1's volume line follows. Usage 99 is in no
        // group, so the service returns -1 and no volume line is printed.
        assertEquals("USAGE=12|GROUP=1\nGROUP=1|CUR=20|MIN=0|MAX=39\nOK\n", run("usage", "12"));
        assertEquals("USAGE=99|GROUP=-1\nOK\n", run("usage", "99"));
    }

    @Test
    public void dumpListsEveryGroup() throws Exception {
        // The count comes from getVolumeGroupCount, which is 3. One line then follows for each
        // group id 0, 1 and 2, in order.
        assertEquals("GROUP_COUNT=3\nGROUP=0|CUR=12|MIN=0|MAX=39\nGROUP=1|CUR=20|MIN=0|MAX=39\n"
                + "GROUP=2|CUR=8|MIN=0|MAX=39\nOK\n", run("dump"));
    }

    @Test
    public void argumentErrors() throws Exception {
        assertEquals("ERROR=no_command\n", run());
        // A group id that is not a number is reported as missing, not as a parse error.
        assertEquals("ERROR=missing_group_id\n", run("get", "x"));
        assertEquals("ERROR=missing_args\n", run("set", "1"));
        assertEquals("ERROR=missing_usage_id\n", run("usage"));
        // An address that is only blank counts as missing.
        assertEquals("ERROR=missing_device_address\n", run("device_group", " "));
        assertEquals("ERROR=unknown_command\n", run("mute", "1"));
    }

    @Test
    public void serviceErrorsNameTheException() throws Exception {
        // Index 40 is one past max 39, so setGroupVolume throws. The error shows the exception's
        // simple class name and message.
        assertEquals("ERROR=IllegalArgumentException: index 40 out of range 0..39\n", run("set", "1", "40"));
        // Group 3 is past the last id, 2.
        assertEquals("ERROR=IllegalArgumentException: groupId 3 out of range 0..2\n", run("get", "3"));
    }

    @Test
    public void deviceGroupWithoutConfig() throws Exception {
        // Skips instead of failing when any of the three config paths exists on this machine,
        // because the command would then find it.
        for (String dir : new String[] {"/vendor", "/system", "/odm"}) {
            assumeFalse(new File(dir, "etc/car_audio_configuration.xml").exists());
        }
        assertEquals("ERROR=car_audio_config_not_found\n", run("device_group", "bus0_media_out"));
    }

    @Test
    public void deviceGroupReadsTheCarAudioConfiguration() throws Exception {
        // The primary zone, though not first; the <context> and <!-- --> are not groups; a device
        // nested deeper in a group counts.
        String primary = "<carAudioConfiguration><zones>"
                + "<zone name='rear'><volumeGroups><group><device address='bus9_rear_out'/></group></volumeGroups></zone>"
                + "<zone name='primary' isPrimary='true'><volumeGroups>"
                + "<group><device address='bus0_media_out'/></group><!-- nav -->"
                + "<context><device address='bus1_nav_out'/></context>"
                + "<group><device address='bus1_nav_out'/></group>"
                + "<group><subgroup><device address='bus1_nav_out'/></subgroup></group>"
                + "</volumeGroups></zone></zones></carAudioConfiguration>";
        withVendorConfig(primary, () -> {
            // Only <group> elements are numbered, in order, so the <context> and the comment are
            // skipped. bus1_nav_out is in groups 1 and 2, the second one through a nested
            // subgroup.
            assertEquals("DEVICE_GROUP=bus1_nav_out|GROUPS=1,2\nOK\n", run("device_group", "bus1_nav_out"));
            // This address appears only in the non-primary zone, so no group of the primary zone
            // matches.
            assertEquals("DEVICE_GROUP=bus9_rear_out|GROUPS=none\nOK\n", run("device_group", "bus9_rear_out"));
        });
        String firstZone = "<carAudioConfiguration><zones>"
                + "<zone isPrimary='false'><zoneConfigs><volumeGroups><group><device address='bus9_rear_out'/></group></volumeGroups></zoneConfigs></zone>"
                + "<zone><volumeGroups><group><device address='bus0_media_out'/></group></volumeGroups></zone>"
                + "</zones></carAudioConfiguration>";
        // With no zone marked primary, the first zone is used, even with groups nested under
        // zoneConfigs; its only group is 0.
        withVendorConfig(firstZone, () ->
                assertEquals("DEVICE_GROUP=bus9_rear_out|GROUPS=0\nOK\n", run("device_group", "bus9_rear_out")));
        // An empty <zones> leaves no zone to choose.
        withVendorConfig("<carAudioConfiguration><zones/></carAudioConfiguration>", () ->
                assertEquals("ERROR=no_zone_in_config\n", run("device_group", "bus0_media_out")));
        // A primary zone with no volumeGroups.
        withVendorConfig("<carAudioConfiguration><zones><zone isPrimary='true'/></zones></carAudioConfiguration>", () ->
                assertEquals("ERROR=no_volume_groups_in_config\n", run("device_group", "bus0_media_out")));
    }

    /**
     * Like Runnable but allowed to throw, so the lambdas can call run, which throws Exception.
     */
    interface Check {
        void run() throws Exception;
    }

    /**
     * Places xml at /vendor/etc/car_audio_configuration.xml (the first path read) for the check,
     * then removes it and the folders it made, and puts back a file that was there.
     */
    private static void withVendorConfig(String xml, Check check) throws Exception {
        File etc = VENDOR_CONFIG.getParentFile();
        // The outermost folder this call creates: /vendor if it is missing, otherwise /vendor/etc
        // if that is missing, otherwise null. Only these folders are deleted afterwards.
        File made = !etc.getParentFile().exists() ? etc.getParentFile() : !etc.exists() ? etc : null;
        File saved = new File(etc, VENDOR_CONFIG.getName() + ".saved-by-test");
        boolean had = VENDOR_CONFIG.exists();
        // Must come before the move and the write, which both need etc to exist.
        etc.mkdirs();
        if (had) {
            Files.move(VENDOR_CONFIG.toPath(), saved.toPath());
        }
        try {
            Files.write(VENDOR_CONFIG.toPath(), xml.getBytes(StandardCharsets.UTF_8));
            check.run();
        } finally {
            // Deleted first because Files.move without REPLACE_EXISTING fails when the target
            // exists.
            Files.delete(VENDOR_CONFIG.toPath());
            if (had) {
                Files.move(saved.toPath(), VENDOR_CONFIG.toPath());
            } else if (made != null) {
                // etc goes before made because only an empty folder can be deleted; when made is
                // /vendor, etc lies inside it.
                Files.delete(etc.toPath());
                if (made != etc) {
                    Files.delete(made.toPath());
                }
            }
        }
    }
}
