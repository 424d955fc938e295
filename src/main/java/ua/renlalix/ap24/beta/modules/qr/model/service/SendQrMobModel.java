/*
 * Holds a from, to, amount and currency quadruple, all as strings. Each field is set once in the
 * constructor and exposed only through getters.
 */
package ua.renlalix.ap24.beta.modules.qr.model.service;

public class SendQrMobModel {
    private String from = "";
    private String to = "";
    private String amt = "";
    private String ccy = "";

    /**
     * These assignments overwrite the empty-string defaults, so a null argument is stored as null.
     */
    public SendQrMobModel(String from, String to,
                          String amt, String ccy) {
        this.from = from;
        this.to = to;
        this.amt = amt;
        this.ccy = ccy;
    }

    public String getAmt() {
        return amt;
    }

    public String getCcy() {
        return ccy;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }
}
