/*
 * A pair of strings that can be written to a Parcel and read back, with CREATOR as the Parcelable
 * factory.
 */
package ua.renlalix.ap24.beta.utils;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.util.Pair;

public class StringPair extends Pair<String, String> implements Parcelable {

    public static final Creator<StringPair> CREATOR = new Creator<StringPair>() {
        @Override
        public StringPair createFromParcel(Parcel in) {
            return new StringPair(in);
        }

        @Override
        public StringPair[] newArray(int size) {
            return new StringPair[size];
        }
    };

    /**
     * Reads first and then second, the same order writeToParcel uses. Changing one order without
     * the other swaps the two values.
     */
    protected StringPair(Parcel in) {
        super(in.readString(), in.readString());
    }

    public StringPair(String first, String second) {
        super(first, second);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(first);
        dest.writeString(second);
    }
}
