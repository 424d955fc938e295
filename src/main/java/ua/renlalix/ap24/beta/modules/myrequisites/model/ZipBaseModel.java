/*
 * Abstract base for the zip payment models, holding shared fields: amt, ccy and dest, which
 * subclasses read directly, plus private mail and phone. The JSON constructor reads all five with
 * optString, so missing keys become "" rather than null, while the no-arg constructor leaves them
 * null; dest has no setter. Each subclass supplies toJSON to build its own output.
 */
package ua.renlalix.ap24.beta.modules.myrequisites.model;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ZipBaseModel {
    private String mail;
    private String phone;

    protected String amt, ccy, dest;

    public String getAmt() {
        return amt;
    }

    public String getCcy() {
        return ccy;
    }

    public String getDest() {
        return dest;
    }

    public String getMail() {
        return mail;
    }

    public String getPhone() {
        return phone;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public void setCcy(String ccy) {
        this.ccy = ccy;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public ZipBaseModel() {
    }

    public ZipBaseModel(JSONObject jsonObject) {
        amt = jsonObject.optString("amt");
        ccy = jsonObject.optString("ccy");
        dest = jsonObject.optString("dest");
        phone = jsonObject.optString("phone");
        mail = jsonObject.optString("mail");
    }

    public enum TypeZipModel {
        UA, RU, SWIFT;
    }

    public abstract JSONObject toJSON() throws JSONException;

}
