/*
 * Parcelable holder for a single Currency, written and read as one nested parcelable, so the write
 * order and the read order match trivially.
 */
package ua.renlalix.ap24.beta.modules.bodo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Currencies implements Parcelable {

    private Currency currency;

    public static final Creator<Currencies> CREATOR = new Creator<Currencies>() {
        @Override
        public Currencies createFromParcel(Parcel source) {
            return new Currencies(source);
        }

        @Override
        public Currencies[] newArray(int size) {
            return new Currencies[size];
        }
    };

    public Currencies() {
    }

    protected Currencies(Parcel in) {
        // Uses this class's class loader to resolve the Currency type. A null currency written by
        // writeParcelable reads back as null.
        this.currency = in.readParcelable(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.currency, flags);
    }
}
