/*
 * Carries string lists, a typed item array, a version int, a title and typed lists, and writes
 * them into a Parcel for transfer between components.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelData implements Parcelable {
    public static final Parcelable.Creator<ParcelData> CREATOR = new ParcelCreator(6);

    public ArrayList extras;
    public int version;
    public java.lang.String title;
    public ArrayList names;
    public ArrayList labels;
    public ArrayList tags;
    public ArrayList entries;
    public ParcelItem[] items;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The write order (names, tags, items, version, title, labels, entries, extras) differs
        // from the field order, and the reading side must read the values back in exactly this
        // order.
        parcel.writeStringList(names);
        parcel.writeStringList(tags);
        parcel.writeTypedArray(items, flags);
        parcel.writeInt(version);
        parcel.writeString(title);
        parcel.writeStringList(labels);
        parcel.writeTypedList(entries);
        parcel.writeTypedList(extras);
    }
}
