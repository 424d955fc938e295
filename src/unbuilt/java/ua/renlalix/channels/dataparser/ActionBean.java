/*
 * Gson-mapped pair of a message id and its created value, read from and written to the JSON keys
 * msgId and created through plain getters and setters.
 */
package ua.renlalix.channels.dataparser;

import com.google.gson.annotations.SerializedName;

public class ActionBean {
    @SerializedName("msgId")
    private String msgId;
    @SerializedName("created")
    private long created;


    public long getCreated() {
        return created;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setMsgId(String messageId) {
        this.msgId = messageId;
    }

}
