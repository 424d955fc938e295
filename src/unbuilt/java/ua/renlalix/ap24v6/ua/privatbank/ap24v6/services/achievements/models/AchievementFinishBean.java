/*
 * Carries a url and text pair mapped from JSON keys of the same names, and is held as the finish
 * element of AchievementResponseBean. Both fields start null and are never checked or derived.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.achievements.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AchievementFinishBean implements Serializable {

    @SerializedName("url")
    private String url;
    @SerializedName("text")
    private String text;

    public AchievementFinishBean() {
        // Mask 3 sets both bits, so url and text both become null whatever arguments are passed
        // here.
        this(null, null, 3, null);
    }

    public AchievementFinishBean(String url, String text) {
        this.url = url;
        this.text = text;
    }

    // Each set bit in the mask replaces the matching argument with its default value
    public AchievementFinishBean(String url, String text, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : url,
                (mask & 2) != 0 ? null : text);
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        this.text = text;
    }
}
