/*
 * Stands in for the car's audio service: the "car_service" binder (ICar) that a car's
 * system registers with ServiceManager, and the audio service (ICarAudio) it hands out for
 * "audio". Volume groups of the primary zone are held in memory: current, min and max index, the
 * usages routed to each group and the address of the output bus that plays them. The client side
 * (android.car.Car, CarAudioManager) is the real one from android-all; install() registers the
 * binder where ServiceManager.getService finds it.
 */
package stubs;

import android.car.ICar;
import android.car.media.ICarAudio;
import android.os.Binder;
import android.os.IBinder;

import org.robolectric.shadows.ShadowServiceManager;

public class CarAudioService extends ICarAudio.Default {

    /** One volume group: its output bus, gain index current/min/max and the usages it plays. */
    public static final class Group {
        final String bus;
        int current;
        final int min;
        final int max;
        final int[] usages;

        public Group(String bus, int current, int min, int max, int... usages) {
            this.bus = bus;
            this.current = current;
            this.min = min;
            this.max = max;
            this.usages = usages;
        }
    }

    private final Group[] groups;
    private final Binder binder = new Binder();

    public CarAudioService(Group... groups) {
        this.groups = groups;
        binder.attachInterface(this, ICarAudio.DESCRIPTOR);
    }

    /**
     * Registers "car_service" with three groups: 0 media (UNKNOWN, MEDIA, GAME), 1 navigation
     * (ASSISTANCE_NAVIGATION_GUIDANCE, ASSISTANT), 2 voice (VOICE_COMMUNICATION, NOTIFICATION_RINGTONE),
     * on the buses that stubs.CarAudioHardware lists.
     */
    public static CarAudioService install() {
        final CarAudioService audio = new CarAudioService(
                new Group("bus0_media_out", 12, 0, 39, 0, 1, 14),
                new Group("bus1_navigation_out", 20, 0, 39, 12, 16),
                new Group("bus2_voice_command_out", 8, 0, 39, 2, 6));
        ShadowServiceManager.addBinderService("car_service", ICar.class, new ICar.Default() {
            @Override
            public IBinder getCarService(String serviceName) {
                return "audio".equals(serviceName) ? audio.binder : null;
            }
        });
        return audio;
    }

    private Group group(int groupId) {
        if (groupId < 0 || groupId >= groups.length) {
            throw new IllegalArgumentException("groupId " + groupId + " out of range 0.." + (groups.length - 1));
        }
        return groups[groupId];
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    @Override
    public int getVolumeGroupCount(int zoneId) {
        return groups.length;
    }

    @Override
    public int getGroupVolume(int zoneId, int groupId) {
        return group(groupId).current;
    }

    @Override
    public int getGroupMinVolume(int zoneId, int groupId) {
        return group(groupId).min;
    }

    @Override
    public int getGroupMaxVolume(int zoneId, int groupId) {
        return group(groupId).max;
    }

    @Override
    public void setGroupVolume(int zoneId, int groupId, int index, int flags) {
        final Group g = group(groupId);
        if (index < g.min || index > g.max) {
            throw new IllegalArgumentException("index " + index + " out of range " + g.min + ".." + g.max);
        }
        g.current = index;
    }

    /** The group playing the usage, or -1 (no group). */
    @Override
    public int getVolumeGroupIdForUsage(int zoneId, int usage) {
        for (int i = 0; i < groups.length; i++) {
            for (int u : groups[i].usages) {
                if (u == usage) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** The address of the output bus of the group playing the usage, or null (no group). */
    @Override
    public String getOutputDeviceAddressForUsage(int zoneId, int usage) {
        int groupId = getVolumeGroupIdForUsage(zoneId, usage);
        return groupId < 0 ? null : groups[groupId].bus;
    }
}
