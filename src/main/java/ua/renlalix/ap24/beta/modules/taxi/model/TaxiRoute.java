/*
 * One stop on a taxi route, holding street, house, city, extra text, comment, coordinates, fixed
 * and done flags and a position. It implements Parcelable so stops can be passed between Android
 * components. The Parcel constructor reads fields in exactly the order writeToParcel writes them.
 * Zero in lat or lng means the coordinates are unknown.
 */
package ua.renlalix.ap24.beta.modules.taxi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TaxiRoute implements Parcelable {
    private int position;
    private String streetName, house, city, extra;
    private double lat = 0, lng = 0;
    private boolean isFixed = false;
    private boolean isDone = false;
    private String comment;

    public boolean hasCoordinates() {
        // Either value being zero counts as having no coordinates, so after clearCoordinates this
        // returns false.
        return lat != 0.0 && lng != 0.0;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public void setFixed(boolean fixed) {
        isFixed = fixed;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setDone(boolean done) {
        isDone = done;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public TaxiRoute() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads must mirror writeToParcel field for field: comment sits between isFixed and isDone.
     * Changing the order in one method without the other would shift every later field.
     */
    protected TaxiRoute(Parcel in) {
        position = in.readInt();
        streetName = in.readString();
        house = in.readString();
        city = in.readString();
        extra = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
        isFixed = in.readByte() != 0;
        comment = in.readString();
        isDone = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        dest.writeString(streetName);
        dest.writeString(house);
        dest.writeString(city);
        dest.writeString(extra);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        // Each flag is written as one byte, 1 for true and 0 for false, and read back as true when
        // nonzero.
        dest.writeByte((byte) (isFixed ? 1 : 0));
        dest.writeString(comment);
        dest.writeByte((byte) (isDone ? 1 : 0));
    }

    /**
     * Android uses this to rebuild instances and typed arrays from a Parcel; Parcelable requires
     * it.
     */
    public static final Creator<TaxiRoute> CREATOR = new Creator<TaxiRoute>() {
        @Override
        public TaxiRoute createFromParcel(Parcel in) {
            return new TaxiRoute(in);
        }

        @Override
        public TaxiRoute[] newArray(int size) {
            return new TaxiRoute[size];
        }
    };

    public void setHouse(String house) {
        this.house = house;
    }

    public int getPosition() {
        return position;
    }

    public void clearCoordinates() {
        setLat(0);
        setLng(0);
    }

    public void clearExtra() {
        // Clears to an empty string rather than null.
        setExtra("");
    }

    public String getStreetName() {
        return streetName;
    }

    public String getCity() {
        return city;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getComment() {
        return comment;
    }

    public String getHouse() {
        return house;
    }

    public boolean isFixed() {
        return isFixed;
    }

    public boolean isDone() {
        return isDone;
    }
}
