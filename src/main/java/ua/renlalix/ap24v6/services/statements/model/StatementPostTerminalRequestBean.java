/*
 * Request bean holding a card id, a check-info key and an action name, each set once through a
 * constructor.
 */
package ua.renlalix.ap24v6.services.statements.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StatementPostTerminalRequestBean {
    private final String cardId;
    private final String checkInfoKey;
    private final String action;

    public final String getCardId() {
        return this.cardId;
    }

    public final String getCheckInfoKey() {
        return this.checkInfoKey;
    }

    public final String getAction() {
        return this.action;
    }

    public StatementPostTerminalRequestBean(String cardId, String checkInfoKey, String action) {
        super();
        this.cardId = cardId;
        this.checkInfoKey = checkInfoKey;
        this.action = action;
    }

    // Bits set in the mask select the default value for the matching parameter.
    public StatementPostTerminalRequestBean(String cardId, String checkInfoKey, String action, int mask, DefaultConstructorMarker marker) {
        // Only bit 4 is checked, and it swaps the action for "getPOSTerminalCheckURL". Mask 4 with
        // action null still yields that name, and cardId and checkInfoKey always pass through as
        // given.
        this(cardId, checkInfoKey, (mask & 4) != 0 ? "getPOSTerminalCheckURL" : action);
    }
}
