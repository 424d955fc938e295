/*
 * Extends the shared message fields with an unread count and a silent flag, both nullable in JSON.
 */
package ua.renlalix.channels.dataparser.msg.beans;

import com.google.gson.annotations.SerializedName;

import ua.renlalix.channels.utils.BooleanUtils;

public class BaseReadableMessageBean extends BaseMessageBean {

    public static final String UNREAD_KEY = "unread";
    @SerializedName(UNREAD_KEY)
    protected Integer unread;
    /**
     * Boxed so an absent key stays null; isSilent turns it into a primitive through BooleanUtils.
     */
    @SerializedName("silent")
    private Boolean silent;

    /**
     * Returns null when the JSON had no unread key, unlike the int in AckReadMessageBean.
     */
    public Integer getUnread() {
        return unread;
    }

    public boolean isSilent() {
        return BooleanUtils.isTrue(silent);
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }
}
