/*
 * Holds a string key/value pair that can be passed between Android components as a Parcelable and
 * is rebuilt from a Parcel through CREATOR.
 */
package ua.renlalix.ap24.beta.modules.statusPay.model;

import android.os.Parcel;
import android.os.Parcelable;

public class P24Pair implements Parcelable {

    private String key;
    private String value;

    /**
     * Reads key and then value, the same order writeToParcel writes them. If either side changed
     * its order, the two fields would be swapped on arrival.
     */
    protected P24Pair(Parcel in) {
        key = in.readString();
        value = in.readString();
    }

    public P24Pair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public static final Creator<P24Pair> CREATOR = new Creator<P24Pair>() {
        @Override
        public P24Pair createFromParcel(Parcel in) {
            return new P24Pair(in);
        }

        @Override
        public P24Pair[] newArray(int size) {
            return new P24Pair[size];
        }
    };

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        // Returns zero because the pair holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }
}
