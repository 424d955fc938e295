/*
 * Carries a chosen car, a seat string and a type between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same field order, and CREATOR rebuilds
 * each instance through that constructor.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.trainseatchoose.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BuySeatModel implements Parcelable {
    /**
     * [ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.trainseatchoose.models.CarDetailBean] selected car
     */
    private final CarDetailBean carDetailBean;
    /**
     * [java.lang.String] selected seats
     */
    private final String selectedSeat;

    /**
     * [java.lang.String] default is empty string
     */
    private final String type;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order carDetailBean, selectedSeat, type must match the reads in the Parcel constructor.
     * Swapping the two string writes would put the seat text into type on the receiving side.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(carDetailBean, i);
        parcel.writeString(selectedSeat);
        parcel.writeString(type);
    }

    public BuySeatModel(CarDetailBean carDetailBean, String selectedSeat, String type) {
        this.carDetailBean = carDetailBean;
        this.selectedSeat = selectedSeat;
        this.type = type;
    }

    /**
     * Bit 4 of mask replaces type with an empty string, which matches the documented default.
     * Other bits leave the arguments as given.
     */
    public BuySeatModel(CarDetailBean carDetailBean, String selectedSeat, String type, int mask,
                        DefaultConstructorMarker marker) {
        this(carDetailBean, selectedSeat, (mask & 4) != 0 ? "" : type);
    }

    /**
     * Reads in the same order that writeToParcel wrote. CarDetailBean's class loader is passed so
     * the nested Parcelable class can be resolved.
     */
    public BuySeatModel(Parcel parcel) {
        this((CarDetailBean) parcel.readParcelable(CarDetailBean.class.getClassLoader()),
                parcel.readString(), parcel.readString());
    }

    public String getType() {
        return type;
    }

    public CarDetailBean getCarDetailBean() {
        return carDetailBean;
    }

    public String getSelectedSeat() {
        return selectedSeat;
    }

    /**
     * Android finds this static field by the name CREATOR when unparcelling, so the name must
     * stay.
     */
    public static final CREATOR CREATOR = new CREATOR(null);

    public static final class CREATOR implements Parcelable.Creator<BuySeatModel> {
        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public BuySeatModel createFromParcel(Parcel in) {
            return new BuySeatModel(in);
        }

        @Override
        public BuySeatModel[] newArray(int size) {
            return new BuySeatModel[size];
        }
    }
}
