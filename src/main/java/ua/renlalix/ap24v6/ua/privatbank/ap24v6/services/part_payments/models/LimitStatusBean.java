/*
 * Holds an answer and a text value that Gson fills from the JSON keys "answer" and "text", and
 * passes them between Android components as a Parcelable. writeToParcel writes answer and then
 * text, and the Parcel constructor reads them back in that same order, so the two must change
 * together. CREATOR rebuilds instances through that constructor. The no-argument constructor
 * leaves both fields null.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.part_payments.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LimitStatusBean implements Parcelable {
    /**
     * Android looks up this public static CREATOR field to rebuild beans from a Parcel.
     */
    public static final CREATOR CREATOR = new CREATOR(null);
    @SerializedName("answer")
    private final String answer;
    @SerializedName("text")
    private final String text;

    /**
     * Mask 3 sets bits 1 and 2, so both answer and text become null.
     */
    public LimitStatusBean() {
        this(null, null, 3, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getAnswer() {
        return answer;
    }

    public final String getText() {
        return text;
    }

    public LimitStatusBean(String answer, String text) {
        this.answer = answer;
        this.text = text;
    }

    public LimitStatusBean(Parcel parcel) {
        // Reads answer first and then text, matching writeToParcel; reordering either side would
        // swap the two fields.
        this(parcel.readString(), parcel.readString());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.answer);
        parcel.writeString(this.text);
    }

    public static final class CREATOR implements Creator<LimitStatusBean> {
        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public LimitStatusBean createFromParcel(Parcel parcel) {
            return new LimitStatusBean(parcel);
        }

        @Override
        public LimitStatusBean[] newArray(int i) {
            return new LimitStatusBean[i];
        }
    }

    // Default-arguments constructor: each set bit in mask replaces that argument with null
    public LimitStatusBean(String answer, String text, int mask, DefaultConstructorMarker marker) {
        // Example: mask 2 keeps the given answer and nulls text.
        this((mask & 1) != 0 ? null : answer, (mask & 2) != 0 ? null : text);
    }
}
