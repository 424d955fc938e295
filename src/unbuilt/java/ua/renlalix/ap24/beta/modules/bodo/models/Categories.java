/*
 * Parcelable wrapper for a list of Category objects. The list is written to the parcel as one
 * parcelable array, and the protected constructor that CREATOR calls rebuilds it from that array.
 */
package ua.renlalix.ap24.beta.modules.bodo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

public class Categories implements Parcelable {

    public static final Creator<Categories> CREATOR = new Creator<Categories>() {
        @Override
        public Categories createFromParcel(Parcel source) {
            return new Categories(source);
        }

        @Override
        public Categories[] newArray(int size) {
            return new Categories[size];
        }
    };
    private List<Category> category;

    public Categories() {
    }

    protected Categories(Parcel in) {
        // the parcel returns a Parcelable[], so it is copied into a typed array
        Parcelable[] array = in.readParcelableArray(getClass().getClassLoader());
        // Arrays.asList gives a fixed-size list, so the unparcelled list cannot grow. Elements are
        // loaded with this class's class loader.
        this.category = Arrays.asList(Arrays.copyOf(array, array.length, Category[].class));
    }

    public List<Category> getCategory() {
        return category;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Requires category to be set, because the no-arg constructor leaves it null and toArray
        // would then throw.
        dest.writeParcelableArray(category.toArray(new Category[category.size()]), flags);
    }
}
