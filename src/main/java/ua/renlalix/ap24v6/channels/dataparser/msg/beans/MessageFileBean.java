/*
 * File message carrying a list of files, a send-type object under "to", and the text under "text",
 * over the readable-message fields.
 */
package ua.renlalix.ap24v6.channels.dataparser.msg.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageFileBean extends BaseReadableMessageBean {
    @SerializedName("to")
    private SendTypeMessageTextBean to;

    /**
     * The JSON key is "files", not the field name filesList.
     */
    @SerializedName("files")
    private List<FileBean> filesList;

    /**
     * Reads the same "text" key that MessageTextBean maps to its text field.
     */
    @SerializedName("text")
    private String notificationText;

    public List<FileBean> getFilesList() {
        return filesList;
    }

    public String getNotificationText() {
        return notificationText;
    }

    public SendTypeMessageTextBean getTo() {
        return to;
    }

    public void setFilesList(List<FileBean> filesList) {
        this.filesList = filesList;
    }

    public void setNotificationText(String notificationText) {
        this.notificationText = notificationText;
    }

    public void setTo(SendTypeMessageTextBean to) {
        this.to = to;
    }
}
