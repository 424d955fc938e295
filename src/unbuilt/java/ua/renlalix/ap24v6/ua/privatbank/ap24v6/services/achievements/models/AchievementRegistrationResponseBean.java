/*
 * Wraps a single message string mapped from the JSON key message. The value defaults to null, and
 * unlike the other beans here this class is not Serializable.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.achievements.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AchievementRegistrationResponseBean {
    @SerializedName("message")
    private String message;

    public AchievementRegistrationResponseBean() {
        // Mask 1 covers the only argument, so message starts as null.
        this(null, 1, null);
    }

    public AchievementRegistrationResponseBean(String message) {
        this.message = message;
    }

    // Each set bit in the mask replaces the matching argument with its default value
    public AchievementRegistrationResponseBean(String message, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : message);
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }
}
