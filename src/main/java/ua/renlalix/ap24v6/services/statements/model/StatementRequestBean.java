/*
 * Request bean for a statement query: a date range held as plain strings, a card id, a
 * shift-to-last flag and an action name. The constructor does no parsing or range checks, so any
 * date format the caller passes is kept unchanged.
 */
package ua.renlalix.ap24v6.services.statements.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StatementRequestBean {
    private final String dateFrom;
    private final String dateTo;
    private final String cardId;
    private final boolean shiftToLast;
    private final String action;

    public final String getDateFrom() {
        return this.dateFrom;
    }

    public final String getDateTo() {
        return this.dateTo;
    }

    public final String getCardId() {
        return this.cardId;
    }

    public final boolean getShiftToLast() {
        return this.shiftToLast;
    }

    public final String getAction() {
        return this.action;
    }

    public StatementRequestBean(String dateFrom, String dateTo, String cardId, boolean shiftToLast, String action) {
        super();
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.cardId = cardId;
        this.shiftToLast = shiftToLast;
        this.action = action;
    }

    // Bits set in the mask select the default value for the matching parameter.
    public StatementRequestBean(String dateFrom, String dateTo, String cardId, boolean shiftToLast, String action, int mask, DefaultConstructorMarker marker) {
        // Bit 8 forces shiftToLast to true and bit 0x10 replaces the action with "getStatements".
        // Mask 0x18 sets both defaults, so a call passing false and null yields true and
        // "getStatements". The date and card arguments are never defaulted.
        this(dateFrom, dateTo, cardId, (mask & 8) != 0 ? true : shiftToLast, (mask & 0x10) != 0 ? "getStatements" : action);
    }
}
