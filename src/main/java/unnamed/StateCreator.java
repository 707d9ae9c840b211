package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of the saved states, by kind: 1 SavedState, 4 PanelSavedState, 12 ProgressSavedState.
 */
public final class StateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public StateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createFromParcel(parcel, null);
    }

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (kind) {
            case 1:
                return new SavedState(parcel, classLoader);
            case 4:
                return new PanelSavedState(parcel);
            default:
                return new ProgressSavedState(parcel);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 1:
                return new SavedState[size];
            case 4:
                return new PanelSavedState[size];
            default:
                return new ProgressSavedState[size];
        }
    }
}
