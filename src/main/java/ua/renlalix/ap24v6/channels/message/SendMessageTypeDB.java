/*
 * Records a message's send type and an optional send flag; the file converter builds one from the
 * bean's to value.
 */
package ua.renlalix.ap24v6.channels.message;

public class SendMessageTypeDB {
    /**
     * Boxed, so null means the flag was never set.
     */
    private Boolean send;
    private String type;

    public SendMessageTypeDB(String type) {
        this.type = type;
    }

    public String getType() {
        return this.type;
    }

    public Boolean isSend() {
        return this.send;
    }

    public void setSend(Boolean send) {
        this.send = send;
    }

    public void setType(String type) {
        this.type = type;
    }

    public SendMessageTypeDB() {
    }
}
