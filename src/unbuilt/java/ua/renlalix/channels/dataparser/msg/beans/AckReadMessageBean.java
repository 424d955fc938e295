/*
 * Adds the JSON unread count to the shared message fields; if the unread key is missing, it stays
 * 0.
 */
package ua.renlalix.channels.dataparser.msg.beans;

import com.google.gson.annotations.SerializedName;

public class AckReadMessageBean extends BaseMessageBean {

    @SerializedName("unread")
    private int unread;

    public int getUnread() {
        return unread;
    }

}
