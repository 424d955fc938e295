/*
 * Adds a nullable silent flag and unread count to the base fields; the text, file and view-form
 * messages extend it.
 */
package ua.renlalix.ap24v6.channels.dataparser.msg.beans;

import com.google.gson.annotations.SerializedName;

public class BaseReadableMessageBean extends BaseMessageBean {
    public static final String UNREAD_KEY = "unread";

    @SerializedName("silent")
    private Boolean silent;

    @SerializedName("unread")
    protected Integer unread;

    public Integer getUnread() {
        return unread;
    }

    /**
     * A missing or null silent key reads as false.
     */
    public boolean isSilent() {
        return silent != null && silent;
    }

    public void setSilent(boolean isSilent) {
        this.silent = isSilent;
    }
}
