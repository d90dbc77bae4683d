package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

public final class FragmentStateCreator implements Parcelable.Creator<Fragment.SavedState> {
    public Fragment.SavedState createFromParcel(Parcel in) {
        // Reads the saved state back from the parcel with no class loader supplied.
        return new Fragment.SavedState(in, null);
    }

    public Fragment.SavedState[] newArray(int size) {
        return new Fragment.SavedState[size];
    }
}
