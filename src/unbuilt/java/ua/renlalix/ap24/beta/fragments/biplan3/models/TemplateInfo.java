/*
 * Read-only, serializable holder of one template's payment details: account and payee identifiers,
 * names, destination text, period and two amounts. It has no setters and no constructor arguments,
 * so no code here assigns its fields.
 */
package ua.renlalix.ap24.beta.fragments.biplan3.models;

import java.io.Serializable;

public class TemplateInfo implements Serializable {

    private String account;
    private String cisClientId;
    private String date_pay;
    private String debtType;
    private String dest;
    private String extraInfo;
    private String fio;
    private String id;
    private String mfo;
    private String name;
    private String okpo;
    private String payeeId;
    private String payeeName;
    private String periodTo;
    private String src;
    /**
     * Template.getCommonAmt adds this value only when it is greater than zero.
     */
    private double sum;
    /**
     * A separate amount from sum; nothing here relates the two or falls back from one to the
     * other.
     */
    private double templateSum;

    public String getAccount() {
        return account;
    }

    public String getCisClientId() {
        return cisClientId;
    }

    /**
     * The getter is named in camel case while the field is date_pay.
     */
    public String getDatePay() {
        return date_pay;
    }

    public String getDebtType() {
        return debtType;
    }

    public String getDest() {
        return dest;
    }

    public String getExtraInfo() {
        return extraInfo;
    }


    public String getFio() {
        return fio;
    }

    public String getId() {
        return id;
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


    public String getPayeeId() {
        return payeeId;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public String getPeriodTo() {
        return periodTo;
    }


    public String getSrc() {
        return src;
    }

    public double getSum() {
        return sum;
    }

    public double getTemplateSum() {
        return templateSum;
    }

}
