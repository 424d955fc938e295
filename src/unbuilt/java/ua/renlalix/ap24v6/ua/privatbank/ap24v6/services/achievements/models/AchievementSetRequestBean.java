/*
 * Request body carrying a single id under the JSON key id.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.achievements.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AchievementSetRequestBean {
    @SerializedName("id")
    private String id;

    public AchievementSetRequestBean() {
        this(null, 1, null);
    }

    public AchievementSetRequestBean(String id) {
        this.id = id;
    }

    // Each set bit in the mask replaces the matching argument with its default value
    public AchievementSetRequestBean(String id, int mask, DefaultConstructorMarker marker) {
        // Unlike the other beans, the default here is a fixed non-empty literal rather than null,
        // so a bean built with no arguments sends that literal as its id.
        this((mask & 1) != 0 ? "ny20" : id);
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }
}
