/*
 * Stands in for the audio output behind AudioTrack. Robolectric's ShadowAudioTrack takes byte
 * writes only; write(short[], ...) reaches the unshadowed native method, which returns 0 and never
 * takes a sample. Here the output takes every sample it is given, as a blocking write on a device
 * does, and hands it on as little-endian bytes (as the device's mixer receives it) to Robolectric's
 * byte write and its audio-data listeners. It keeps the track's volume for the mixer (the
 * loudspeaker stand-in, stubs.CarAudioHardware), and routes it as the car's audio policy does: a
 * playing track to its preferred device, else to the output bus of the car audio group holding
 * its usage (car_service's answer, the AudioManager output with that address), a usage that no
 * group holds to no device (unless a test fixes the routed device). Everything else stays
 * Robolectric's ShadowAudioTrack.
 */
package stubs;

import android.car.ICar;
import android.car.media.ICarAudio;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.RemoteException;
import android.os.ServiceManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

@Implements(AudioTrack.class)
public class ShadowPcm16AudioTrack extends ShadowAudioTrack {
    @RealObject
    private AudioTrack track;
    private volatile float left = 1;
    private volatile float right = 1;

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

    /** The gains the framework gives the mixer (setVolume, setStereoVolume; 0 when muted). */
    @Implementation
    protected void native_setVolume(float leftVolume, float rightVolume) {
        left = leftVolume;
        right = rightVolume;
    }

    /** The track's gain on a channel (0 left or mono, 1 right). */
    public float volume(int channel) {
        return channel == 1 ? right : left;
    }

    /** The output takes the preferred device (setPreferredDevice keeps it). */
    @Implementation
    protected boolean native_setOutputDevice(int deviceId) {
        return true;
    }

    @Implementation
    @Override
    protected AudioDeviceInfo getRoutedDevice() {
        // A device that a test fixes (ShadowAudioTrack.setRoutedDevice) stays Robolectric's answer.
        if (super.getRoutedDevice() != null || track.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            return super.getRoutedDevice();
        }
        if (track.getPreferredDevice() != null) {
            return track.getPreferredDevice();
        }
        ICar car = ICar.Stub.asInterface(ServiceManager.getService("car_service"));
        try {
            String bus = car == null ? null : ICarAudio.Stub.asInterface(car.getCarService("audio"))
                    .getOutputDeviceAddressForUsage(0, track.getAudioAttributes().getSystemUsage());
            AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
            for (AudioDeviceInfo device : audio.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
                if (device.getAddress().equals(bus)) {
                    return device;
                }
            }
            return null;
        } catch (RemoteException e) {
            throw e.rethrowFromSystemServer();
        }
    }
}
