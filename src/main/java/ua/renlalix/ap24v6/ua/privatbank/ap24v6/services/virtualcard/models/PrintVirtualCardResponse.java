/*
 * Gson model for a response carrying a single "content" string. Built with no arguments, content
 * is the empty string; the one-argument constructor stores its value as given.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.virtualcard.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PrintVirtualCardResponse {
    @SerializedName("content")
    private String content;

    public PrintVirtualCardResponse() {
        // Mask 1 drops the argument, so the field becomes "" rather than null.
        this(null, 1, null);
    }

    public PrintVirtualCardResponse(String content) {
        this.content = content;
    }

    // Arguments whose bit is set in mask are replaced by their defaults
    public PrintVirtualCardResponse(String it, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : it);
    }

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String content) {
        this.content = content;
    }
}
