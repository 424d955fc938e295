/*
 * Rebuilds ViewPagerLayoutManager.SavedState from a Parcel by reading position, then offset, then
 * a reverseLayout flag; the reads must follow the order in which the fields were written.
 */
package ua.renlalix.p24core.cards.ui.pager;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        ViewPagerLayoutManager.SavedState state = new ViewPagerLayoutManager.SavedState();
        state.position = source.readInt();
        state.offset = source.readFloat();
        // Only 1 reads as true.
        state.reverseLayout = source.readInt() == 1;
        return state;
    }

    @Override
    public Object[] newArray(int size) {
        return new ViewPagerLayoutManager.SavedState[size];
    }
}
