/*
 * Amount string paired with a currency code kept by CcyHolder. The one-argument constructor
 * defaults the amount to "0" and rewrites "RUR" to "RUB", while the two-argument form stores both
 * values untouched. toString prints "amount ccy".
 */
package ua.renlalix.ap24.beta.apcore.model;

public  class AmountHolder extends CcyHolder {

    private static final String EMPTY_AMOUNT = "0";
    protected static final String SPACE = " ";

    protected String amount;

    public AmountHolder() {
        this(null);
    }

    public AmountHolder(String ccy) {
        this(ccy != null ? ccy.replace("RUR", "RUB") : ccy, EMPTY_AMOUNT);
    }


    public AmountHolder(String ccy, String amount) {
        super(ccy);
        this.amount = amount;
    }

    public String getAmt() {
        return amount;
    }

    public void setAmt(String amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        return amount + SPACE + getCcy();
    }
}
