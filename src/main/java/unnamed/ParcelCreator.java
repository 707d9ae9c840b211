/*
 * One Parcelable.Creator serves several saved-state types, chosen by the kind fixed at
 * construction. createFromParcel and newArray switch on the same kinds, and any other kind throws
 * IllegalArgumentException.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of the parcelled types, by kind: 1 is SavedState, 4 PanelSavedState, 6 ParcelData, 12
 * ProgressSavedState.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 1:
                return new SavedState(parcel, null);
            case 4:
                return new PanelSavedState(parcel);
            case 6: {
                // Same order as ParcelData.writeToParcel.
                ParcelData data = new ParcelData();
                // Each read consumes the next value in the parcel, so reordering or skipping one
                // shifts every later field.
                data.names = parcel.createStringArrayList();
                data.tags = parcel.createStringArrayList();
                // Item arrays and lists are rebuilt through ParcelItem.CREATOR, which reads one
                // Bundle per element.
                data.items = parcel.createTypedArray(ParcelItem.CREATOR);
                data.version = parcel.readInt();
                data.title = parcel.readString();
                data.labels = parcel.createStringArrayList();
                data.entries = parcel.createTypedArrayList(ParcelItem.CREATOR);
                data.extras = parcel.createTypedArrayList(ParcelItem.CREATOR);
                return data;
            }
            case 12:
                return new ProgressSavedState(parcel);
            default:
                // An unlisted kind fails at once instead of returning null.
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        // This must list the same kinds as createFromParcel so the array type matches the created
        // objects.
        switch (kind) {
            case 1:
                return new SavedState[size];
            case 4:
                return new PanelSavedState[size];
            case 6:
                return new ParcelData[size];
            case 12:
                return new ProgressSavedState[size];
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
