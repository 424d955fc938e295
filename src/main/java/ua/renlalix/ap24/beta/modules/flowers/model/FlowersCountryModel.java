package ua.renlalix.ap24.beta.modules.flowers.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A country flowers are delivered to. Missing keys give empty strings.
 */
public class FlowersCountryModel implements Parcelable, Serializable {

    public static final Creator<FlowersCountryModel> CREATOR = new Creator<FlowersCountryModel>() {
        @Override
        public FlowersCountryModel createFromParcel(Parcel in) {
            return new FlowersCountryModel(in);
        }

        @Override
        public FlowersCountryModel[] newArray(int size) {
            return new FlowersCountryModel[size];
        }
    };

    private final String countryId;
    private final String countryName;

    public FlowersCountryModel(JSONObject obj) {
        countryId = obj.optString("country_id");
        countryName = obj.optString("country_name");
    }

    protected FlowersCountryModel(Parcel in) {
        countryId = in.readString();
        countryName = in.readString();
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    @Override
    public String toString() {
        return countryName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(countryId);
        dest.writeString(countryName);
    }
}
