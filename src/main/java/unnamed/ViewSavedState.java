/*
 * Wraps a parent Parcelable state and, by default, writes only that state to a parcel. EMPTY_STATE
 * marks a missing parent after reading, and null marks one in memory.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base saved state that wraps the saved state of a superclass.
 */
public abstract class ViewSavedState implements Parcelable {
    public static final EmptyState EMPTY_STATE = new EmptyState();
    public static final Parcelable.Creator<ViewSavedState> CREATOR = new SavedStateCreator(0);

    public final Parcelable superState;

    public ViewSavedState() {
        superState = null;
    }

    public ViewSavedState(Parcelable superState) {
        if (superState == null) {
            Checks.fail("superState must not be null");
        }
        // An EMPTY_STATE argument is stored as null. On a round trip, null is written, read back
        // as EMPTY_STATE, and becomes null again when passed here.
        this.superState = superState != EMPTY_STATE ? superState : null;
    }

    public ViewSavedState(Parcel source, ClassLoader loader) {
        Parcelable superState = source.readParcelable(loader);
        // A null read from the parcel is replaced by EMPTY_STATE, so this constructor never leaves
        // superState null.
        this.superState = superState != null ? superState : EMPTY_STATE;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(superState, flags);
    }
}
