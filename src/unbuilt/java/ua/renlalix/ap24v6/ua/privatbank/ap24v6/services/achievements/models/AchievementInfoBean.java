/*
 * Holds six optional strings for an achievement's info block, keyed for Gson by their
 * SerializedName values and embedded in AchievementResponseBean as its info field. All six default
 * to null, and nothing here derives or validates them, so callers must handle null for any of
 * them.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.achievements.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AchievementInfoBean implements Serializable {

    public AchievementInfoBean() {
        // Mask 63 is the low six bits, one per argument in the order icon, title, text, img, msg,
        // url, so every value falls back to null.
        this(null, null, null, null, null, null, 63, null);
    }

    public AchievementInfoBean(String icon, String title, String text, String img, String msg, String url) {
        this.icon = icon;
        this.title = title;
        this.text = text;
        this.img = img;
        this.msg = msg;
        this.url = url;
    }

    // Each set bit in the mask replaces the matching argument with its default value
    public AchievementInfoBean(String icon, String title, String text, String img, String msg, String url, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : icon,
                (mask & 2) != 0 ? null : title,
                (mask & 4) != 0 ? null : text,
                (mask & 8) != 0 ? null : img,
                (mask & 16) != 0 ? null : msg,
                (mask & 32) != 0 ? null : url);
    }

    /**
     * These fields are declared after the constructors, but they have no initializers of their
     * own. The assignments in the six-argument constructor are therefore the only thing that sets
     * them, and declaration order does not matter.
     */
    @SerializedName("icon")
    private String icon;
    @SerializedName("title")
    private String title;
    @SerializedName("text")
    private String text;
    @SerializedName("img")
    private String img;
    @SerializedName("msg")
    private String msg;
    @SerializedName("url")
    private String url;

    public final String getIcon() {
        return this.icon;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final String getImg() {
        return this.img;
    }

    public final void setImg(String img) {
        this.img = img;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
