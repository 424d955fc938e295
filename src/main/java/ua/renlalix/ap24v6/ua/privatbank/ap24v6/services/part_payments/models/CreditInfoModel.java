/*
 * Carries two optional amounts, a maximum payment and a limit, as a CreditModel, so it can be
 * written to a Parcel or Java-serialized. The Parcel constructor reads maxPay and then limit,
 * matching the order writeToParcel writes them, and null is preserved for both.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.part_payments.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CreditInfoModel implements CreditModel {

    /**
     * Android reads this field by name to rebuild instances; createFromParcel calls the Parcel
     * constructor.
     */
    public static final CREATOR CREATOR = new CREATOR(null);

    private final Double maxPay;
    private final Double limit;

    public CreditInfoModel(){
        this(null, null);
    }

    public CreditInfoModel(Parcel parcel){
        this(
                readNullableDouble(parcel),
                readNullableDouble(parcel)
        );
    }

    public CreditInfoModel(Double maxPay, Double limit){
        this.maxPay = maxPay;
        this.limit = limit;
    }

    // Uses the default value for every argument whose bit is set in mask
    public CreditInfoModel(Double maxPay, Double limit, int mask, DefaultConstructorMarker marker){
        // Bit 0x1 replaces maxPay and bit 0x2 replaces limit with null; mask 3 gives the same
        // result as the no-argument constructor.
        this((mask & 1) != 0 ? null : maxPay, (mask & 2) != 0 ? null : limit);
    }

    // Reads a value written with writeValue, null when it is not a Double
    private static Double readNullableDouble(Parcel parcel){
        Object value = parcel.readValue(double.class.getClassLoader());
        return value instanceof Double ? (Double) value : null;
    }

    public final Double getMaxPay(){
        return maxPay;
    }

    public final Double getLimit(){
        return limit;
    }

    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags){
        // writeValue tags each value with its type, so null round-trips and readNullableDouble can
        // tell a Double from a null.
        parcel.writeValue(maxPay);
        parcel.writeValue(limit);
    }


    public static final class CREATOR implements Parcelable.Creator<CreditInfoModel>{

        private CREATOR(){
        }

        public CREATOR(DefaultConstructorMarker marker){
            this();
        }

        @Override
        public CreditInfoModel createFromParcel(Parcel parcel){
            return new CreditInfoModel(parcel);
        }

        @Override
        public CreditInfoModel[] newArray(int size){
            return new CreditInfoModel[size];
        }
    }

}
