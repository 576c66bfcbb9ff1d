package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads EMPTY_STATE back from a parcel, which must hold no super state. */
public final class SavedStateCreator implements Parcelable.Creator<ViewSavedState> {
    public SavedStateCreator(int kind) {
    }

    @Override
    public ViewSavedState createFromParcel(Parcel source) {
        if (source.readParcelable(null) != null) {
            throw new IllegalStateException("superState must be null");
        }
        return ViewSavedState.EMPTY_STATE;
    }

    @Override
    public ViewSavedState[] newArray(int size) {
        return new ViewSavedState[size];
    }
}
