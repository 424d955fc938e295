/*
 * Carries the title, how-it-works text and conditions of a promo in one language. Gson fills the
 * fields from snake_case keys, and the Parcelable methods move the three strings between Android
 * components.
 */
package ua.renlalix.ap24.beta.modules.archive.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MagicCheckoutLocDetailModel implements Parcelable {

    @SerializedName("promo_title")
    String promoTitle;
    @SerializedName("promo_how_it_works")
    String promoHowItWorks;
    @SerializedName("promo_condition")
    String promoCondition;

    public MagicCheckoutLocDetailModel() {
    }

    public String getPromoCondition() {
        return promoCondition;
    }

    public String getPromoHowItWorks() {
        return promoHowItWorks;
    }

    public String getPromoTitle() {
        return promoTitle;
    }

    public void setPromoCondition(String promoCondition) {
        this.promoCondition = promoCondition;
    }

    public void setPromoHowItWorks(String promoHowItWorks) {
        this.promoHowItWorks = promoHowItWorks;
    }

    public void setPromoTitle(String promoTitle) {
        this.promoTitle = promoTitle;
    }

    /**
     * Returns 0 because only strings are written and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the title, then how-it-works, then the condition. The Parcel constructor reads in
     * this exact order, so reordering either side mixes up the fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.promoTitle);
        dest.writeString(this.promoHowItWorks);
        dest.writeString(this.promoCondition);
    }

    protected MagicCheckoutLocDetailModel(Parcel in) {
        this.promoTitle = in.readString();
        this.promoHowItWorks = in.readString();
        this.promoCondition = in.readString();
    }

    /**
     * createFromParcel always builds this base class, so a subclass instance that was parceled
     * comes back as a plain MagicCheckoutLocDetailModel.
     */
    public static final Parcelable.Creator<MagicCheckoutLocDetailModel> CREATOR = new Parcelable.Creator<MagicCheckoutLocDetailModel>() {
        @Override
        public MagicCheckoutLocDetailModel createFromParcel(Parcel source) {
            return new MagicCheckoutLocDetailModel(source);
        }

        @Override
        public MagicCheckoutLocDetailModel[] newArray(int size) {
            return new MagicCheckoutLocDetailModel[size];
        }
    };
}
