/*
 * Holds one promo offer as read by Gson, with most fields mapped from snake_case JSON keys, plus
 * derived flags for the UI. getHasLink and getHasPromo read the same state that the accessors
 * expose. getLinkText and getPromoCode turn a missing value into an empty string, so callers get
 * text rather than null. Every field can be changed through its setter, and the class is
 * Serializable so it can be passed as a whole.
 */
package ua.renlalix.ap24.beta.modules.statusPay.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class OfferMagicCheckout implements Serializable {
    @SerializedName(value = "code_link")
    @Nullable
    private String promoLink;
    @SerializedName(value = "link_text")
    @Nullable
    private String linkText;
    /**
     * logo, promoCode and language carry no SerializedName, so Gson matches them by their field
     * names.
     */
    @Nullable
    private String logo;
    @Nullable
    private String promoCode;
    @SerializedName(value = "promo_condition")
    @Nullable
    private String promoCondition;
    @SerializedName(value = "promo_how_it_works")
    @Nullable
    private String promoInfo;
    @SerializedName(value = "promo_title")
    @Nullable
    private String promoTitle;
    @SerializedName(value = "promo_type")
    @Nullable
    private String promoType;
    @SerializedName(value = "public_key")
    @Nullable
    private String publicKey;
    /**
     * The primitive ids stay 0 when the JSON has no such key.
     */
    @SerializedName(value = "reserve_id")
    private int reservId;
    @SerializedName(value = "promo_id")
    private int promoId;
    @Nullable
    private String language;

    /**
     * Goes through getLinkText, so a null link text counts as empty: null or "" gives false, while
     * "Open" gives true.
     */
    public final boolean getHasLink() {
        String linkText = this.getLinkText();
        return linkText != null && ((CharSequence)linkText).length() > 0;
    }

    /**
     * True only for the exact type "promo_code". areEqual is null-safe, so a missing type gives
     * false rather than an exception.
     */
    public final boolean getHasPromo() {
        return Intrinsics.areEqual(this.promoType, "promo_code");
    }

    @Nullable
    public final String getLanguage() {
        return this.language;
    }

    public final void setLanguage(@Nullable String language) {
        this.language = language;
    }

    @Nullable
    public final String getLinkText() {
        // A null field is returned as "", never as null.
        String linkText = this.linkText;
        return linkText == null ? "" : linkText;
    }

    public final void setLinkText(@Nullable String linkText) {
        this.linkText = linkText;
    }

    @Nullable
    public final String getLogo() {
        return this.logo;
    }

    public final void setLogo(@Nullable String logo) {
        this.logo = logo;
    }

    @Nullable
    public final String getPromoCode() {
        // Same rule as getLinkText: an absent code yields "".
        String promoCode = this.promoCode;
        return promoCode == null ? "" : promoCode;
    }

    public final void setPromoCode(@Nullable String promoCode) {
        this.promoCode = promoCode;
    }

    @Nullable
    public final String getPromoCondition() {
        return this.promoCondition;
    }

    public final void setPromoCondition(@Nullable String promoCondition) {
        this.promoCondition = promoCondition;
    }

    public final int getPromoId() {
        return this.promoId;
    }

    public final void setPromoId(int promoId) {
        this.promoId = promoId;
    }

    @Nullable
    public final String getPromoInfo() {
        return this.promoInfo;
    }

    public final void setPromoInfo(@Nullable String promoInfo) {
        this.promoInfo = promoInfo;
    }

    @Nullable
    public final String getPromoLink() {
        return this.promoLink;
    }

    public final void setPromoLink(@Nullable String promoLink) {
        this.promoLink = promoLink;
    }

    @Nullable
    public final String getPromoTitle() {
        return this.promoTitle;
    }

    public final void setPromoTitle(@Nullable String promoTitle) {
        this.promoTitle = promoTitle;
    }

    @Nullable
    public final String getPromoType() {
        return this.promoType;
    }

    public final void setPromoType(@Nullable String promoType) {
        this.promoType = promoType;
    }

    @Nullable
    public final String getPublicKey() {
        return this.publicKey;
    }

    public final void setPublicKey(@Nullable String publicKey) {
        this.publicKey = publicKey;
    }

    public final int getReservId() {
        return this.reservId;
    }

    public final void setReservId(int reservId) {
        this.reservId = reservId;
    }
}
