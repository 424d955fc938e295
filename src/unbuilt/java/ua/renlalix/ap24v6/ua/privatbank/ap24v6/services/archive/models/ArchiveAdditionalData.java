/*
 * Holds four optional strings from an archive response (reference, phone, anonsReference and
 * receipt), which Gson fills through the annotated keys. As a Parcelable it can pass between
 * Android components. A Parcel stores values by position, not by name, so writeToParcel and the
 * Parcel constructor must handle the fields in the same order; CREATOR rebuilds instances through
 * that constructor.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.archive.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.x.d.k_2;

public final class ArchiveAdditionalData implements Parcelable, Serializable {

    /**
     * Android looks up a public static field named CREATOR to unparcel the class, so it must keep
     * that name.
     */
    public static final Creator CREATOR = new Creator(null);
    @SerializedName("reference")
    private String reference;
    @SerializedName("phone")
    private String phone;
    @SerializedName("anonsReference")
    private String anonsReference;
    @SerializedName("receipt")
    private String receipt;

    public ArchiveAdditionalData() {
        // Mask 15 sets bits 0 to 3, one per argument, so all four fields start null.
        this(null, null, null, null, 15, null);
    }

    public ArchiveAdditionalData(String reference, String phone, String anonsReference, String receipt) {
        this.reference = reference;
        this.phone = phone;
        this.anonsReference = anonsReference;
        this.receipt = receipt;
    }

    // Each set bit of the mask replaces the matching argument with its default (null).
    public ArchiveAdditionalData(String reference, String phone, String anonsReference, String receipt, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : reference, (mask & 2) != 0 ? null : phone, (mask & 4) != 0 ? null : anonsReference, (mask & 8) != 0 ? null : receipt);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // Zero, because the parcel carries only strings and no file descriptors.
        return 0;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getReference() {
        return this.reference;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        k_2.b(parcel, "parcel");
        // Written in field order, and writeString accepts null, so empty fields come back as null.
        parcel.writeString(this.reference);
        parcel.writeString(this.phone);
        parcel.writeString(this.anonsReference);
        parcel.writeString(this.receipt);
    }

    public static final class Creator implements Parcelable.Creator<ArchiveAdditionalData> {
        private Creator() {
        }

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        @Override // android.os.Parcelable.Creator
        public ArchiveAdditionalData createFromParcel(Parcel parcel) {
            k_2.b(parcel, "parcel");
            return new ArchiveAdditionalData(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ArchiveAdditionalData[] newArray(int size) {
            return new ArchiveAdditionalData[size];
        }
    }

    public ArchiveAdditionalData(Parcel parcel) {
        // Java evaluates arguments left to right, so the four reads land on reference, phone,
        // anonsReference and receipt in the order they were written.
        this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        k_2.b(parcel, "parcel");
    }
}
