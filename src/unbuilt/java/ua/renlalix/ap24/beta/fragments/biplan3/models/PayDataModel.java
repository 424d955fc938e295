/*
 * Holds payment data as strings, including a payment sum and a commission sum, with setters only
 * for the company id and type. Its one derived value is the payment plus commission, computed
 * through AmountFormatter.
 */
package ua.renlalix.ap24.beta.fragments.biplan3.models;

import java.io.Serializable;

import ua.renlalix.ap24.beta.fragments.biplan3.e.AmountFormatter;

public class PayDataModel implements Serializable {
    private String biplaneID;
    private String companyID;
    private String sumCommiss;
    private String sumPayment;
    private String taskReference;
    private String type;
    private String abonCommiss;

    public String getBiplaneID() {
        return biplaneID;
    }

    public String getCompanyID() {
        return companyID;
    }

    public String getSumCommiss() {
        return sumCommiss;
    }

    /**
     * Parses both string sums to numbers, adds them and formats the total back to a string, so the
     * result follows AmountFormatter's parsing and formatting rules rather than the raw field
     * text.
     */
    public String getSumPaymentWhithCommiss() {
        return AmountFormatter.formatSum(AmountFormatter.parseSum(sumPayment) + AmountFormatter.parseSum(sumCommiss));
    }

    public String getTaskReference() {
        return taskReference;
    }

    public String getType() {
        return type;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public void setType(String type) {
        this.type = type;
    }
}
