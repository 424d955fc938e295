/*
 * Zip model for the ua kind, adding name, acc, mfo, okpo, rcpAcc and banking_institution to the
 * shared base fields, built either from JSON or from a holder's text views and written back with
 * toJSON.
 */
package ua.renlalix.ap24.beta.modules.myrequisites.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ZipUaModel extends ZipBaseModel {

    private String name;
    private String acc;
    private String mfo;
    private String okpo;
    private String rcpAcc;
    private String banking_institution;

    public ZipUaModel() {
    }

    /**
     * The base constructor first fills amt, ccy, dest, phone and mail; the six own keys then use
     * optString, so absent ones read as "".
     */
    public ZipUaModel(JSONObject jsonObject) {
        super(jsonObject);
        name = jsonObject.optString("name");
        acc = jsonObject.optString("acc");
        mfo = jsonObject.optString("mfo");
        okpo = jsonObject.optString("okpo");
        rcpAcc = jsonObject.optString("rcpAcc");
        banking_institution = jsonObject.optString("banking_institution");
    }

    /**
     * Copies name, mfo and okpo from the holder's view texts; acc, rcpAcc, banking_institution and
     * the base fields stay null until set.
     */
    public ZipUaModel(UaHolder uaHolder) {
        name = uaHolder.getTvName().getText().toString();
        mfo = uaHolder.getTvMfo().getText().toString();
        okpo = uaHolder.getTvOkpo().getText().toString();

    }

    public String getAcc() {
        return acc;
    }

    public String getBanking_institution() {
        return banking_institution;
    }

    public String getMfo() {
        return mfo;
    }

    public String getName() {
        return name;
    }

    public String getOkpo() {
        return okpo;
    }

    public String getRcpAcc() {
        return rcpAcc;
    }

    public void setAcc(String acc) {
        this.acc = acc;
    }

    public void setBanking_institution(String banking_institution) {
        this.banking_institution = banking_institution;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setOkpo(String okpo) {
        this.okpo = okpo;
    }

    public void setRcpAcc(String rcpAcc) {
        this.rcpAcc = rcpAcc;
    }

    /**
     * Writes the six own fields and a fixed type of ua, leaving out the base fields; any null
     * field is dropped from the output by org.json.
     */
    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", name);
        jsonObject.put("acc", acc);
        jsonObject.put("mfo", mfo);
        jsonObject.put("okpo", okpo);
        jsonObject.put("rcpAcc", rcpAcc);
        jsonObject.put("banking_institution", banking_institution);
        jsonObject.put("type", "ua");
        return jsonObject;
    }
}
