/*
 * Zip model for the cash kind, adding a single acc value.
 */
package ua.renlalix.ap24.beta.modules.myrequisites.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ZipCashModel extends ZipBaseModel {

    private String acc;

    public ZipCashModel() {
    }

    public ZipCashModel(JSONObject jsonObject) {
        super(jsonObject);
        acc = jsonObject.optString("acc");
    }

    /**
     * Copies acc from the holder's card number view text; base fields stay null.
     */
    public ZipCashModel(CashHolder cashHolder) {
        acc = cashHolder.getTvNumberCard().getText().toString();
    }

    public String getAcc() {
        return acc;
    }

    public void setAcc(String acc) {
        this.acc = acc;
    }

    /**
     * Output holds only acc and a fixed type of cash, without the base fields.
     */
    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("acc", acc);
        jsonObject.put("type", "cash");
        return jsonObject;
    }
}
