/*
 * Wraps one ContractBean as a CreditModel that can travel in a Parcel. writeToParcel nests the
 * bean with writeParcelable, and the Parcel constructor reads it back through readContractBean,
 * which uses ContractBean's class loader. CREATOR builds instances through that constructor. A
 * null bean is carried through both directions as null.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.part_payments.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PartModel implements CreditModel {
    public static final CREATOR CREATOR = new CREATOR(null);

    private final ContractBean contractBean;

    public PartModel() {
        // Mask 1 makes the wrapped bean null.
        this(null, 1, null);
    }

    public PartModel(ContractBean contractBean) {
        this.contractBean = contractBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final ContractBean getContractBean() {
        return contractBean;
    }

    // Default-arguments constructor: bit 1 in mask replaces the bean with null
    public PartModel(ContractBean contractBean, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : contractBean);
    }

    public PartModel(Parcel parcel) {
        this(readContractBean(parcel));
    }

    // Reads the parcelled bean, yielding null when it is missing or of another type
    private static ContractBean readContractBean(Parcel parcel) {
        // ContractBean's own class loader is passed so the nested custom Parcelable class can be
        // resolved when reading.
        Parcelable parcelable = parcel.readParcelable(ContractBean.class.getClassLoader());
        // The instanceof check turns a null entry or a bean of another type into null instead of a
        // ClassCastException.
        return (ContractBean) (!(parcelable instanceof ContractBean) ? null : parcelable);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags are passed on unchanged to the nested bean's own writing.
        parcel.writeParcelable(this.contractBean, i);
    }

    public static final class CREATOR implements Creator<PartModel> {
        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public PartModel createFromParcel(Parcel parcel) {
            return new PartModel(parcel);
        }

        @Override
        public PartModel[] newArray(int i) {
            return new PartModel[i];
        }
    }
}
