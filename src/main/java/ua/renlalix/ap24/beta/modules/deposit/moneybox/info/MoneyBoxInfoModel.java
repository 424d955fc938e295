/*
 * Holds one Kopilka record and a show-more button flag. The flag starts as true and is only stored
 * and returned here, never read by this class.
 */
package ua.renlalix.ap24.beta.modules.deposit.moneybox.info;

import ua.renlalix.ap24.beta.modules.deposit.oldClasses.kopilka.models.Kopilka;

public class MoneyBoxInfoModel implements MoneyBoxInfoProtocol$Model {

    private Kopilka moneyBox;
    private boolean btnShowMoreState;

    public MoneyBoxInfoModel(Kopilka moneyBox) {
        this.moneyBox = moneyBox;
        btnShowMoreState = true;
    }

    @Override
    public Kopilka getMoneyBox() {
        return moneyBox;
    }

    public boolean isBtnShowMoreState() {
        return btnShowMoreState;
    }

    public void setBtnShowMoreState(boolean btnShowMoreState) {
        this.btnShowMoreState = btnShowMoreState;
    }
}
