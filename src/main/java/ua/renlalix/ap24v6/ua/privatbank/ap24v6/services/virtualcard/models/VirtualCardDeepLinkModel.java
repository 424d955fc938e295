/*
 * Serializable Gson model for virtual card deep link data: four image strings plus productType,
 * currency and ips. The three plain fields start as empty strings, while the four image fields
 * start null. Callers reading the images must therefore allow null even when the other fields are
 * non-null.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.virtualcard.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class VirtualCardDeepLinkModel implements Serializable {
    /**
     * The four image fields combine a kdv or kun prefix with an MC or Visa suffix. They have no
     * initializer, so each stays null until it is set or filled from JSON.
     */
    @SerializedName("kdvImageMC")
    private String kdvImageMC;
    @SerializedName("kdvImageVisa")
    private String kdvImageVisa;
    @SerializedName("kunImageMC")
    private String kunImageMC;
    @SerializedName("kunImageVisa")
    private String kunImageVisa;
    /**
     * These three start as "". Gson builds the object through the implicit no-argument
     * constructor, so the initializers run and "" survives when a key is absent.
     */
    @SerializedName("productType")
    private String productType = "";
    @SerializedName("currency")
    private String currency = "";
    @SerializedName("ips")
    private String ips = "";

    public final String getCurrency() {
        return this.currency;
    }

    public final String getIps() {
        return this.ips;
    }

    public final String getKdvImageMC() {
        return this.kdvImageMC;
    }

    public final String getKdvImageVisa() {
        return this.kdvImageVisa;
    }

    public final String getKunImageMC() {
        return this.kunImageMC;
    }

    public final String getKunImageVisa() {
        return this.kunImageVisa;
    }

    public final String getProductType() {
        return this.productType;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final void setIps(String ips) {
        this.ips = ips;
    }

    public final void setKdvImageMC(String kdvImageMC) {
        this.kdvImageMC = kdvImageMC;
    }

    public final void setKdvImageVisa(String kdvImageVisa) {
        this.kdvImageVisa = kdvImageVisa;
    }

    public final void setKunImageMC(String kunImageMC) {
        this.kunImageMC = kunImageMC;
    }

    public final void setKunImageVisa(String kunImageVisa) {
        this.kunImageVisa = kunImageVisa;
    }

    public final void setProductType(String productType) {
        this.productType = productType;
    }
}
