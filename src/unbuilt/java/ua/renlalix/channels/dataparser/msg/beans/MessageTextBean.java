/*
 * A readable text message: the text body plus an optional to block of send flag and type, with a
 * getter and a setter for each.
 */
package ua.renlalix.channels.dataparser.msg.beans;

import com.google.gson.annotations.SerializedName;

public class MessageTextBean extends BaseReadableMessageBean {
    @SerializedName("text")
    private String text;
    @SerializedName("to")
    private SendTypeMessageTextBean to;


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
