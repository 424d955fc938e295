/*
 * A readable message carrying a list of files, a text kept as notification text, and a to block
 * holding a send flag and a type.
 */
package ua.renlalix.channels.dataparser.msg.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageFileBean extends BaseReadableMessageBean {
    @SerializedName("files")
    private List<FileBean> filesList;
    /**
     * The JSON text key lands in notificationText here, while MessageTextBean keeps the same key
     * as text.
     */
    @SerializedName("text")
    private String notificationText;
    @SerializedName("to")
    private SendTypeMessageTextBean to;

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
