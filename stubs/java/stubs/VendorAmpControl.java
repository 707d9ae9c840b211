package stubs;

import android.os.HwParcel;
import android.os.IHwBinder;
import android.os.IHwInterface;

/**
 * Stands in for the car's vendor amplifier service (HIDL
 * vendor.ecarx.xma.audiocontrol@1.0::IEcarxAudioControl, instance "default"), which AmpManager
 * reaches through HwBinder.getService: a transaction with the power code (55 unless
 * {@link #powerCode} is changed) and an int32 1 or 0 switches the amplifier on or off; any other
 * code or a wrong interface token is answered with an error status, which the caller's
 * verifySuccess turns into an exception. ShadowHwBinder hands it out, ShadowHwParcel carries the
 * data.
 */
public final class VendorAmpControl implements IHwBinder {
    public static final String INTERFACE = "vendor.ecarx.xma.audiocontrol@1.0::IEcarxAudioControl";
    /** The one service instance, as the device has one. */
    public static final VendorAmpControl INSTANCE = new VendorAmpControl();

    public volatile int powerCode = 55;
    /** The amplifier is on. */
    public volatile boolean on;
    /** Power transactions answered, on and off. */
    public volatile int transactions;

    @Override
    public void transact(int code, HwParcel request, HwParcel reply, int flags) {
        try {
            request.enforceInterface(INTERFACE);
        } catch (RuntimeException e) {
            reply.writeStatus(-1);
            return;
        }
        if (code != powerCode) {
            reply.writeStatus(-1);
            return;
        }
        on = request.readInt32() != 0;
        transactions++;
        reply.writeStatus(0);
    }

    @Override
    public IHwInterface queryLocalInterface(String descriptor) {
        return null;
    }

    @Override
    public boolean linkToDeath(DeathRecipient recipient, long cookie) {
        return true;
    }

    @Override
    public boolean unlinkToDeath(DeathRecipient recipient) {
        return true;
    }
}
