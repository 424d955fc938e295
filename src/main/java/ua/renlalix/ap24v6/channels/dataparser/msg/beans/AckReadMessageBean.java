/*
 * Read-acknowledgement message adding an unread count; an absent key leaves it at zero.
 */
package ua.renlalix.ap24v6.channels.dataparser.msg.beans;

import com.google.gson.annotations.SerializedName;

public class AckReadMessageBean extends BaseMessageBean {
    @SerializedName("unread")
    private int unread;

    public int getUnread() {
        return unread;
    }
}
