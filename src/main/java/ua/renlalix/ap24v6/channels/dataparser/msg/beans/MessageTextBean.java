/*
 * Text message with its body under "text" and a send-type object under "to", over the
 * readable-message fields.
 */
package ua.renlalix.ap24v6.channels.dataparser.msg.beans;

import com.google.gson.annotations.SerializedName;

public class MessageTextBean extends BaseReadableMessageBean {
    @SerializedName("to")
    private SendTypeMessageTextBean to;

    @SerializedName("text")
    private String text;

    public String getText() {
        return text;
    }

    public SendTypeMessageTextBean getTo() {
        return to;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTo(SendTypeMessageTextBean to) {
        this.to = to;
    }
}
