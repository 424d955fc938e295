/*
 * Gson model for one text in three languages under the keys "uk", "en" and "ru"; manager names,
 * position names and branch addresses all use it. Unlike the other manager models, its mask
 * defaults are empty strings rather than null.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.userinfo.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ManagerDataBean {
    @SerializedName("uk")
    private String uk;
    @SerializedName("en")
    private String en;
    @SerializedName("ru")
    private String ru;

    public ManagerDataBean() {
        // Mask 7 sets all three bits, so an instance built with no arguments holds "" in every
        // field, never null.
        this(null, null, null, 7, null);
    }

    public ManagerDataBean(String uk, String en, String ru) {
        this.uk = uk;
        this.en = en;
        this.ru = ru;
    }

    // Arguments whose bit is set in mask are replaced by their defaults
    public ManagerDataBean(String uk, String en, String ru, int mask, DefaultConstructorMarker marker) {
        // Bit 1 is uk, 2 is en, 4 is ru; mask 5 blanks uk and ru but keeps en.
        this((mask & 1) != 0 ? "" : uk, (mask & 2) != 0 ? "" : en, (mask & 4) != 0 ? "" : ru);
    }

    public final String getEn() {
        return en;
    }

    public final String getRu() {
        return ru;
    }

    public final String getUk() {
        return uk;
    }

    public final void setEn(String en) {
        this.en = en;
    }

    public final void setRu(String ru) {
        this.ru = ru;
    }

    public final void setUk(String uk) {
        this.uk = uk;
    }
}
