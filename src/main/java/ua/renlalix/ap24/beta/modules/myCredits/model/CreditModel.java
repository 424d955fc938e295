/*
 * Holds one credit contract as strings copied from a JSON object, with the dat_s value
 * reformatted. Every value is read with optString, so a missing key becomes an empty string, and
 * each field has a setter for replacing it afterwards.
 */
package ua.renlalix.ap24.beta.modules.myCredits.model;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * Every field is a String, so an instance can be serialized as a whole.
 */
public class CreditModel implements Serializable {
    private String acc;
    private String balContract;
    private String contractNumber;
    private String currency;
    private String planSumma;
    private String ref;
    private String dat_s;
    private String type;

    public CreditModel(JSONObject creditObj) {
        acc = creditObj.optString("acc");
        balContract = creditObj.optString("balContract");
        ref = creditObj.optString("ref");
        dat_s = creditObj.optString("dat_s");
        // dat_s is parsed with the dash pattern and, when that works, formatted again with the dot
        // pattern, so "05-03-2020" becomes "05.03.2020".
        SimpleDateFormat currentFormat = new SimpleDateFormat("dd-mm-yyyy");
        Date date = null;
        // An empty or malformed dat_s makes parse throw; the exception is only printed and date
        // stays null.
        try {
            date = currentFormat.parse(dat_s);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        // A new formatter is built for the output, so the constructor keeps no formatter state
        // between instances.
        currentFormat = new SimpleDateFormat("dd.mm.yyyy");

        // an unparseable date is kept as received
        if (date != null) {
            dat_s = currentFormat.format(date);
        }
        contractNumber = creditObj.optString("contractNumber");
        currency = creditObj.optString("currency");
        type = creditObj.optString("type");
        planSumma = creditObj.optString("planSumma");
    }

    public String getAcc() {
        return acc;
    }

    public String getBalContract() {
        return balContract;
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDat_s() {
        return dat_s;
    }

    public String getPlanSumma() {
        return planSumma;
    }

    public String getRef() {
        return ref;
    }

    public String getType() {
        return type;
    }

    public void setAcc(String acc) {
        this.acc = acc;
    }

    public void setBalContract(String balContract) {
        this.balContract = balContract;
    }

    public void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDat_s(String dat_s) {
        this.dat_s = dat_s;
    }

    public void setPlanSumma(String planSumma) {
        this.planSumma = planSumma;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setType(String type) {
        this.type = type;
    }
}
