/*
 * Saved view state for a panel. writeToParcel writes the super state, then offsetX, offsetY,
 * items, scale and expanded, in that order. CREATOR is a shared ParcelCreator instance.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

public final class PanelSavedState extends View.BaseSavedState {

    public static final Parcelable.Creator<PanelSavedState> CREATOR = new ParcelCreator(4);

    public ArrayList items;
    public float offsetX;
    public float offsetY;
    public float scale;
    public boolean expanded;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Any reader must consume the fields in this same order after the super state.
        super.writeToParcel(out, flags);
        out.writeFloat(this.offsetX);
        out.writeFloat(this.offsetY);
        out.writeList(this.items);
        out.writeFloat(this.scale);
        // The boolean goes out as a one-element array, so a reader must read an array, not a
        // single boolean.
        out.writeBooleanArray(new boolean[]{this.expanded});
    }

    public PanelSavedState(Parcel parcel) {
        super(parcel);
    }

    public PanelSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
