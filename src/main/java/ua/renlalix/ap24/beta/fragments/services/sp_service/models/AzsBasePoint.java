/*
 * Holds one station point parsed from a JSON object and carries it between Android components as a
 * Parcelable. The JSON constructor requires "id" and a two-number "loc" array and reads the other
 * fields leniently. The Parcel constructor reads fields in the same order writeToParcel writes
 * them. Equality and hash use only id.
 */
package ua.renlalix.ap24.beta.fragments.services.sp_service.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AzsBasePoint implements Parcelable {
    public static AzsBasePoint fromJson(JSONObject obj) throws JSONException {
        return new AzsBasePoint(obj);
    }

    /**
     * Missing "name" or "address" become empty strings, while a missing "id" or "loc" throws
     * JSONException. For "loc": [50.45, 30.52], latitude is 50.45 and longitude 30.52, and an
     * array of any other length is rejected with its text in the message.
     */
    protected AzsBasePoint(JSONObject obj) throws JSONException {
        id = obj.getString("id");
        name = obj.optString("name", "");
        address = obj.optString("address", "");

        JSONArray location = obj.getJSONArray("loc");
        if (location != null && location.length() == 2) {
            latitude = location.getDouble(0);
            longitude = location.getDouble(1);
        } else {
            throw new JSONException("Illegal 'loc' parameter:" + location);
        }
        // Only the exact text "online" sets online, so a missing or differently spelled status
        // gives false.
        online = "online".equals(obj.optString("status"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // A null or non-AzsBasePoint argument gives false through the caught cast, and a subclass
        // such as AzsPoint equals a base point with the same id.
        boolean equals = false;
        try {
            AzsBasePoint basePoint = (AzsBasePoint) o;
            equals = basePoint != null && id.equals(basePoint.id);
        } catch (ClassCastException e) {
        }
        return equals;
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(online ? 1 : 0);
    }

    protected AzsBasePoint(Parcel in) {
        id = in.readString();
        name = in.readString();
        address = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        online = in.readInt() == 1;
    }

    public static final Parcelable.Creator<AzsBasePoint> CREATOR = new Parcelable.Creator<AzsBasePoint>() {
        @Override
        public AzsBasePoint createFromParcel(Parcel in) {
            return new AzsBasePoint(in);
        }

        @Override
        public AzsBasePoint[] newArray(int size) {
            return new AzsBasePoint[size];
        }
    };

    public final String id;
    public final String name;
    public final String address;
    public final double latitude;
    public final double longitude;
    public final boolean online;
}
