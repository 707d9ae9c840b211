/*
 * A Parcelable holding one Bundle: writeToParcel writes only that Bundle and CREATOR reads it
 * back, keeping the two symmetric.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One saved entry of ParcelData; its state is a Bundle.
 */
public final class ParcelItem implements Parcelable {
    public static final Parcelable.Creator<ParcelItem> CREATOR = new Parcelable.Creator<ParcelItem>() {
        @Override
        public ParcelItem createFromParcel(Parcel parcel) {
            // The class's own loader is passed so that Parcelable values inside the Bundle can be
            // resolved.
            return new ParcelItem(parcel.readBundle(ParcelItem.class.getClassLoader()));
        }

        @Override
        public ParcelItem[] newArray(int size) {
            return new ParcelItem[size];
        }
    };

    public final Bundle state;

    public ParcelItem(Bundle state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        // 0 means no special contents such as file descriptors are flagged.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(state);
    }
}
