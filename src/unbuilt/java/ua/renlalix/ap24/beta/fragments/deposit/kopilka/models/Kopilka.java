/*
 * Holds one deposit's figures from a JSON object, kept as plain strings: pan, contract reference,
 * two balances, rate, currency, start and end dates, and an optional exdate. Nothing is parsed or
 * checked beyond whether each key is present.
 */
package ua.renlalix.ap24.beta.fragments.deposit.kopilka.models;

import org.json.JSONException;
import org.json.JSONObject;

public class Kopilka {

    private String pan;
    private String balContract;
    private String balDeposit;
    private String prcRate;
    private String refContract;
    private String currency;
    private String dateStart;
    private String dateEnd;
    private String exdate;

    /**
     * Never throws. Keys are read in order, and a missing required key stops the sequence, leaving
     * that field and every later one null. Example: without "prcrate", pan, refContract,
     * balContract and balDeposit are set, while prcRate, currency, both dates and exdate stay
     * null.
     */
    public Kopilka(JSONObject object) {
        try {
            setPan(object.getString("pan"));
            setRefContract(object.getString("refcontract"));
            setBalContract(object.getString("balcontract"));
            setBalDeposit(object.getString("baldeposit"));
            setPrcRate(object.getString("prcrate"));
            setCurrency(object.getString("currency"));
            setDateStart(object.getString("datestart"));
            setDateEnd(object.getString("dateend"));
            // Optional: an absent exdate becomes an empty string rather than null.
            setExdate(object.optString("exdate"));
        } catch (JSONException e) {
            // The failure is only printed, so callers can receive a partly filled object and must
            // allow for null fields.
            e.printStackTrace();
        }
    }

    public String getBalContract() {
        return balContract;
    }

    public String getBalDeposit() {
        return balDeposit;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public String getDateStart() {
        return dateStart;
    }

    public String getExdate() {
        return exdate;
    }

    public String getPan() {
        return pan;
    }

    public String getPrcRate() {
        return prcRate;
    }

    public String getRefContract() {
        return refContract;
    }

    public void setBalContract(String balContract) {
        this.balContract = balContract;
    }

    public void setBalDeposit(String balDeposit) {
        this.balDeposit = balDeposit;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }

    public void setDateStart(String dateStart) {
        this.dateStart = dateStart;
    }

    public void setExdate(String exdate) {
        this.exdate = exdate;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setPrcRate(String prcRate) {
        this.prcRate = prcRate;
    }

    public void setRefContract(String refContract) {
        this.refContract = refContract;
    }
}
