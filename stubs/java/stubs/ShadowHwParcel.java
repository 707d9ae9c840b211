package stubs;

import android.os.HwParcel;

import java.util.ArrayDeque;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the HIDL parcel the device's libhwbinder keeps natively: the interface token,
 * int32 values and the reply status, read back in the order written. verifySuccess throws on a
 * status other than 0, as on the device.
 */
@Implements(value = HwParcel.class, isInAndroidSdk = false)
public class ShadowHwParcel {
    private final ArrayDeque<Object> values = new ArrayDeque<>();
    private int status;

    @Implementation
    protected void native_setup(boolean allocate) {
    }

    @Implementation
    protected void writeInterfaceToken(String token) {
        values.add(token);
    }

    @Implementation
    protected void enforceInterface(String token) {
        Object written = values.poll();
        if (!token.equals(written)) {
            throw new SecurityException("interface " + written + " is not " + token);
        }
    }

    @Implementation
    protected void writeInt32(int value) {
        values.add(value);
    }

    @Implementation
    protected int readInt32() {
        return (Integer) values.remove();
    }

    @Implementation
    protected void writeStatus(int status) {
        this.status = status;
    }

    @Implementation
    protected void verifySuccess() {
        if (status != 0) {
            throw new IllegalArgumentException("Status " + status);
        }
    }

    @Implementation
    protected void release() {
        values.clear();
    }
}
