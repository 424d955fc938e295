/*
 * Turns one JSON object into a card entry with four yes/no permissions, a required pan and an
 * optional contract reference. The getters and setters only expose the fields, and allowRounding
 * is assigned only in the constructor.
 */
package ua.renlalix.ap24.beta.fragments.deposit.kopilka.models;

import org.json.JSONException;
import org.json.JSONObject;

public class AllowPan {

    private String pan;
    private String refContract;
    private boolean allowCr;
    private boolean allowDr;
    private boolean allowRegular;
    private boolean allowRounding;

    /**
     * A flag is true only for an exact "Y". optString gives an empty string for an absent key, so
     * a missing rule reads as false and a missing refcontract as "". A missing "pan" makes
     * getString throw JSONException. Note that rule2 feeds allowDr and rule1 feeds allowCr.
     */
    public AllowPan(JSONObject object) throws JSONException {
        allowDr = "Y".equals(object.optString("rule2"));
        allowCr = "Y".equals(object.optString("rule1"));
        allowRegular = "Y".equals(object.optString("rule3"));
        allowRounding = "Y".equals(object.optString("rule4"));
        refContract = object.optString("refcontract");
        pan = object.getString("pan");
    }

    public String getPan() {
        return pan;
    }

    public String getRefContract() {
        return refContract;
    }

    public boolean isAllowCr() {
        return allowCr;
    }

    public boolean isAllowDr() {
        return allowDr;
    }

    public boolean isAllowRegular() {
        return allowRegular;
    }

    public boolean isAllowRounding() {
        return allowRounding;
    }

    public void setAllowCr(boolean allowCr) {
        this.allowCr = allowCr;
    }

    public void setAllowDr(boolean allowDr) {
        this.allowDr = allowDr;
    }

    public void setAllowRegular(boolean allowRegular) {
        this.allowRegular = allowRegular;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setRefContract(String refContract) {
        this.refContract = refContract;
    }
}
