/*
 * Serializable holder of a client's name, document, phone, email and a long timeCach value. Each
 * field is set and read only through its own setter and getter, with no checks. The strings may
 * therefore stay null, and timeCach starts at 0.
 */
package ua.renlalix.ap24.beta.modules.tickets.train.model;

import java.io.Serializable;

public class ClientInfo implements Serializable {

    private String studName;
    private String studDoc;
    private String phone;
    private String email;
    private long timeCach;

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getStudDoc() {
        return studDoc;
    }

    public String getStudName() {
        return studName;
    }

    public long getTimeCach() {
        return timeCach;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStudDoc(String studDoc) {
        this.studDoc = studDoc;
    }

    public void setStudName(String studName) {
        this.studName = studName;
    }

    public void setTimeCach(long timeCach) {
        this.timeCach = timeCach;
    }
}
