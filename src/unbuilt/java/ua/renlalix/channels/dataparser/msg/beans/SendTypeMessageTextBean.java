/*
 * The to block of text and file messages: a boxed send flag and a type string.
 */
package ua.renlalix.channels.dataparser.msg.beans;

import com.google.gson.annotations.SerializedName;

public class SendTypeMessageTextBean {
    @SerializedName("send")
    private Boolean send;
    @SerializedName("type")
    private String type;

    public SendTypeMessageTextBean() {
    }

    /**
     * Sets only type and leaves send null; Gson skips null fields by default, so serializing gives
     * just the type key.
     */
    public SendTypeMessageTextBean(String type) {
        this.type = type;
    }

    public Boolean getSend() {
        return send;
    }

    public String getType() {
        return type;
    }

    public void setSend(Boolean send) {
        this.send = send;
    }

    public void setType(String type) {
        this.type = type;
    }
}
