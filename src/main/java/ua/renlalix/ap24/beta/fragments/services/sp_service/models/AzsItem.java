/*
 * Represents one item with a numeric id and a name, read from JSON and carried through a Parcel.
 * Its id alone decides equality and is also the hash code.
 */
package ua.renlalix.ap24.beta.fragments.services.sp_service.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class AzsItem implements Parcelable {
    /**
     * Both keys are required, and a missing key or an id that cannot be read as an int throws
     * JSONException.
     */
    public AzsItem(JSONObject obj) throws JSONException {
        id = obj.getInt("id");
        name = obj.getString("name");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        boolean equals = false;
        try {
            AzsItem azsItem = (AzsItem) o;
            equals = azsItem != null && id == azsItem.id;
        } catch (ClassCastException e) {
        }
        return equals;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    /**
     * Reads in the write order: the int id first, then the name.
     */
    public AzsItem(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    public static final Parcelable.Creator<AzsItem> CREATOR = new Parcelable.Creator<AzsItem>() {
        @Override
        public AzsItem createFromParcel(Parcel in) {
            return new AzsItem(in);
        }

        @Override
        public AzsItem[] newArray(int size) {
            return new AzsItem[size];
        }
    };

    public final int id;
    public final String name;
}
