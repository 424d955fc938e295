/*
 * Describes one voucher or promo entry, deserialized by Gson from snake_case keys. Equality and
 * hashing rest only on the voucher code, promo id and creation date, so two entries that differ
 * only in title, type, logo or link text compare equal.
 */
package ua.renlalix.ap24.beta.modules.archive.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class MagicCheckoutModel {
    @SerializedName("voucher_code")
    private String voucherCode;
    @SerializedName("promo_id")
    private int promoId;
    @SerializedName("promo_title")
    private String promoTitle;
    @SerializedName("promo_type")
    private String promoType;
    private String logo;
    @SerializedName("creation_date")
    private long creationDate;
    @SerializedName("link_text")
    private String linkText;

    public MagicCheckoutModel() {
    }

    /**
     * Requires exactly the same class, not a subclass, and compares the two primitives before the
     * string.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || MagicCheckoutModel.class != o.getClass()) return false;

        MagicCheckoutModel that = (MagicCheckoutModel) o;

        if (promoId != that.promoId) return false;
        if (creationDate != that.creationDate) return false;
        return voucherCode.equals(that.voucherCode);

    }

    public long getCreationDate() {
        return creationDate;
    }

    public String getLinkText() {
        return linkText;
    }

    public String getLogo() {
        return logo;
    }

    public int getPromoId() {
        return promoId;
    }

    public String getPromoTitle() {
        return promoTitle;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so hasLink is false for either.
     */
    public boolean hasLink() {
        return !TextUtils.isEmpty(linkText);
    }

    /**
     * True for every promo type other than the exact text "link".
     */
    public boolean hasPromo() {
        return !promoType.equals("link");
    }

    @Override
    public int hashCode() {
        int result = voucherCode.hashCode();
        result = 31 * result + promoId;
        // Folds the 64-bit date into 32 bits by XOR of its halves. For 4294967297, high half 1 XOR
        // low half 1 gives 0.
        result = 31 * result + (int) (creationDate ^ (creationDate >>> 32));
        return result;
    }

    public void setCreationDate(long creationDate) {
        this.creationDate = creationDate;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setPromoId(int promoId) {
        this.promoId = promoId;
    }

    public void setPromoTitle(String promoTitle) {
        this.promoTitle = promoTitle;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }
}
