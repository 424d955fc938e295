/*
 * Send-type object read from or written to the "to" key of text and file messages. It holds a
 * nullable send flag and a type string.
 */
package ua.renlalix.ap24v6.channels.dataparser.msg.beans;

import com.google.gson.annotations.SerializedName;

public class SendTypeMessageTextBean {

    @SerializedName("send")
    private Boolean send;

    @SerializedName("type")
    private String type;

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

    /**
     * Sets only the type; send stays null.
     */
    public SendTypeMessageTextBean(String sendType) {
        this.type = sendType;

    }

    /**
     * No-argument constructor that Gson can use when creating instances.
     */
    public SendTypeMessageTextBean() {
    }

}
