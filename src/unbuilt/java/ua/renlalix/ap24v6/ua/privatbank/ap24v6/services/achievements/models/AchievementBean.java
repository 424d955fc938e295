/*
 * Holds one achievement as Gson maps it from JSON through the SerializedName keys, and implements
 * Serializable so it can travel as a single object. The no-argument constructor calls the mask
 * constructor with every bit set, and that one forwards to the seven-argument constructor. A fresh
 * instance therefore starts with an empty img and icon, a false achieved flag and null everywhere
 * else. Both URL getters build a full address by appending the stored file name to a fixed prefix.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.achievements.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AchievementBean implements AchievementListItem, Serializable {

    public static final Companion Companion = new Companion(null);
    /**
     * This is the prefix for image addresses, but both URL getters repeat the same literal instead
     * of reading this constant, so editing it here alone leaves their output unchanged.
     */
    public static final String IMG_URL = "https://cdn.app.example/achievements/";
    public static final String LIGHT_PLACEHOLDER_COLOR = "#e0e0e0";
    public static final String DARK_PLACEHOLDER_COLOR = "#444444";
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("img")
    private String img;
    @SerializedName("icon")
    private String icon;
    @SerializedName("rules")
    private String rules;
    @SerializedName("text")
    private String text;
    @SerializedName("achieved")
    private boolean achieved;

    public AchievementBean() {
        // Mask 127 is 1+2+4+8+16+32+64, which covers all seven bits, so every argument given here
        // is replaced by its default and the marker is ignored.
        this(null, null, null, null, null, null, false, 127, null);
    }

    public AchievementBean(String id, String name, String img, String icon, String rules,
                           String text, boolean achieved) {
        this.id = id;
        this.name = name;
        this.img = img;
        this.icon = icon;
        this.rules = rules;
        this.text = text;
        this.achieved = achieved;
    }

    // Each set bit in the mask replaces the matching argument with its default value
    public AchievementBean(String id, String name, String img, String icon, String rules, String text, boolean achieved, int mask, DefaultConstructorMarker marker) {
        // Only img and icon default to an empty string rather than null. The URL getters of a
        // defaulted bean therefore return the bare prefix instead of the prefix followed by the
        // text null.
        this((mask & 1) != 0 ? null : id,
                (mask & 2) != 0 ? null : name,
                (mask & 4) != 0 ? "" : img,
                (mask & 8) != 0 ? "" : icon,
                (mask & 16) != 0 ? null : rules,
                (mask & 32) != 0 ? null : text,
                (mask & 64) != 0 ? false : achieved);
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getImg() {
        return this.img;
    }

    public final void setImg(String img) {
        this.img = img;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final String getRules() {
        return this.rules;
    }

    public final void setRules(String rules) {
        this.rules = rules;
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final boolean getAchieved() {
        return this.achieved;
    }

    public final void setAchieved(boolean achieved) {
        this.achieved = achieved;
    }

    /**
     * This is plain string concatenation: a null icon gives the prefix plus the four letters null,
     * and an empty icon gives the prefix alone.
     */
    public final String getFullIconUrl() {
        return "https://cdn.app.example/achievements/" + this.icon;
    }

    public final String getFullImgUrl() {
        return "https://cdn.app.example/achievements/" + this.img;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
