/*
 * Pairs a type string with a send flag; the one-argument constructor sets only the type.
 */
package ua.renlalix.channels.storage.database.message;

public class SendMessageTypeDB {

    /**
     * A Boolean, so isSend returns null until setSend is called.
     */
    private Boolean send;
    private String type;

    public SendMessageTypeDB() {
    }

    public SendMessageTypeDB(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public Boolean isSend() {
        return send;
    }

    public void setSend(Boolean send) {
        this.send = send;
    }

    public void setType(String type) {
        this.type = type;
    }

}
