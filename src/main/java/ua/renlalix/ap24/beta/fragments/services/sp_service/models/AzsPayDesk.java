/*
 * Models one pay desk by its number and the ids of the items it serves, read from the "ft" array.
 * Equality and hash rest on number alone. The Parcel form stores the id count before the ids, so
 * the reader can size its array before filling it.
 */
package ua.renlalix.ap24.beta.fragments.services.sp_service.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AzsPayDesk implements Parcelable {
    /**
     * Only "id" is taken from each "ft" entry, and ids keep their JSON order, which
     * AzsPoint.getItemsForPayDesk follows. An empty "ft" gives an empty id array.
     */
    public AzsPayDesk(JSONObject obj) throws JSONException {
        number = obj.getInt("number");
        JSONArray items = obj.getJSONArray("ft");
        fuelTypeIds = new int[items.length()];
        for (int i = 0; i < fuelTypeIds.length; i++) {
            fuelTypeIds[i] = items.getJSONObject(i).getInt("id");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        boolean equals = false;
        try {
            AzsPayDesk payDesk = (AzsPayDesk) o;
            equals = payDesk != null && number == payDesk.number;
        } catch (ClassCastException e) {
        }
        return equals;
    }

    @Override
    public int hashCode() {
        return number;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(number);
        dest.writeInt(fuelTypeIds.length);
        dest.writeIntArray(fuelTypeIds);
    }

    /**
     * The length read here must match the one readIntArray finds next, because readIntArray fills
     * an array that has already been allocated.
     */
    private AzsPayDesk(Parcel in) {
        number = in.readInt();
        fuelTypeIds = new int[in.readInt()];
        in.readIntArray(fuelTypeIds);
    }

    public static final Parcelable.Creator<AzsPayDesk> CREATOR = new Parcelable.Creator<AzsPayDesk>() {
        @Override
        public AzsPayDesk createFromParcel(Parcel in) {
            return new AzsPayDesk(in);
        }

        @Override
        public AzsPayDesk[] newArray(int size) {
            return new AzsPayDesk[size];
        }
    };

    public final int number;
    public final int fuelTypeIds[];
}
