/*
 * Top-level catalogue that holds a date string and a Shop and passes both through a Parcel.
 */
package ua.renlalix.ap24.beta.modules.bodo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class YmlCatalog implements Parcelable {

    private String date;
    private Shop shop;

    public static final Creator<YmlCatalog> CREATOR = new Creator<YmlCatalog>() {
        @Override
        public YmlCatalog createFromParcel(Parcel source) {
            return new YmlCatalog(source);
        }

        @Override
        public YmlCatalog[] newArray(int size) {
            return new YmlCatalog[size];
        }
    };

    public YmlCatalog() {
    }


    protected YmlCatalog(Parcel in) {
        // Shop is read before date because writeToParcel writes it first, and changing one order
        // without the other misreads the parcel.
        this.shop = in.readParcelable(getClass().getClassLoader());
        this.date = in.readString();
    }

    public String getDate() {
        return date;
    }

    public Shop getShop() {
        return shop;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.shop, flags);
        dest.writeString(this.date);
    }
}
