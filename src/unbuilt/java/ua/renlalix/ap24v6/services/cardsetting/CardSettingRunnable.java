/*
 * An RxJava Action that dismisses the home cards context menu for the activity held by the given
 * CreditLimitController.
 */
package ua.renlalix.ap24v6.services.cardsetting;

import io.reactivex.functions.Action;

public final class CardSettingRunnable implements Action {
    public final int actionId;
    public final CreditLimitController controller;

    public CardSettingRunnable(CreditLimitController creditLimitController, int i) {
        this.actionId = i;
        this.controller = creditLimitController;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        int i = this.actionId;
        CreditLimitController creditLimitController = this.controller;
        // Both branches make the same call, so the id does not change the effect. The controller's
        // activity is read when run executes, not at construction.
        switch (i) {
            case 0:
                HomeCardsMenuHelper.dismissHomeCardsContextMenu(creditLimitController.activity);
                return;
            default:
                HomeCardsMenuHelper.dismissHomeCardsContextMenu(creditLimitController.activity);
                return;
        }
    }
}
