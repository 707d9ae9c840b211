/*
 * Saved view state that carries a float progress and an int position alongside the parent's
 * superstate. CREATOR rebuilds it through the Parcel constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

public final class ProgressSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ProgressSavedState> CREATOR = new ParcelCreator(12);
    public float progress;
    public int position;

    public ProgressSavedState(Parcelable superState) {
        super(superState);
    }

    public ProgressSavedState(Parcel parcel) {
        // The reading order, superstate then float then int, must match writeToParcel exactly, or
        // the fields are read misaligned.
        super((Parcelable) parcel.readParcelable(ProgressSavedState.class.getClassLoader()));
        this.progress = parcel.readFloat();
        this.position = parcel.readInt();
    }

    @Override
    // android.view.AbsSavedState, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeFloat(this.progress);
        parcel.writeInt(this.position);
    }
}
