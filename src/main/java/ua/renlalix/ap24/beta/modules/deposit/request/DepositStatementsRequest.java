/*
 * Holds a card id, a date range as strings, and a shiftToLast flag for a statement query. All four
 * are set in the constructor and read-only after that.
 */
package ua.renlalix.ap24.beta.modules.deposit.request;

public class DepositStatementsRequest {
    private String cardId;
    private String dateFrom;
    private String dateTo;
    /**
     * Stored only; nothing in this class reads or applies it.
     */
    private boolean shiftToLast;

    public DepositStatementsRequest(String cardId, String dateFrom, String dateTo, boolean shiftToLast) {
        this.cardId = cardId;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.shiftToLast = shiftToLast;
    }

    public String getCardId() {
        return this.cardId;
    }

    public String getDateFrom() {
        return this.dateFrom;
    }

    public String getDateTo() {
        return this.dateTo;
    }

    public boolean getShiftToLast() {
        return this.shiftToLast;
    }

}
