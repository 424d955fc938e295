/*
 * Serializable payment data held entirely as strings. Only commissType, companyID and type have
 * setters; the other six fields are never assigned within this class, so they stay null unless set
 * from elsewhere.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models;

import java.io.Serializable;

public class PayDataModel implements Serializable {
    private String biplaneID;
    private String companyID;
    private String commissType;
    private String type;
    /**
     * Sums are kept as text, not numbers, so callers that compute with them must parse them first.
     */
    private String sumCommiss;
    private String sumPayment;
    private String confirm;
    private String taskReference;
    private String abonCommiss;

    public String getBiplaneID() {
        return biplaneID;
    }

    public String getCommissType() {
        return commissType;
    }

    public String getCompanyID() {
        return companyID;
    }

    public String getConfirm() {
        return confirm;
    }

    public String getSumCommiss() {
        return sumCommiss;
    }

    public String getSumPayment() {
        return sumPayment;
    }

    public String getTaskReference() {
        return taskReference;
    }

    public String getType() {
        return type;
    }

    /**
     * One of the three setters; each stores the given string as is.
     */
    public void setCommissType(String commissType) {
        this.commissType = commissType;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public void setType(String type) {
        this.type = type;
    }
}
