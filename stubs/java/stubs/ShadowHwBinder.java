package stubs;

import android.os.HwBinder;
import android.os.IHwBinder;

import java.util.NoSuchElementException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the device's HIDL service manager behind HwBinder.getService: it knows the vendor
 * amplifier service (VendorAmpControl) and no other.
 */
@Implements(value = HwBinder.class, isInAndroidSdk = false)
public class ShadowHwBinder {
    @Implementation
    protected static IHwBinder getService(String iface, String serviceName, boolean retry) {
        if (VendorAmpControl.INTERFACE.equals(iface) && "default".equals(serviceName)) {
            return VendorAmpControl.INSTANCE;
        }
        throw new NoSuchElementException(iface + "/" + serviceName);
    }
}
