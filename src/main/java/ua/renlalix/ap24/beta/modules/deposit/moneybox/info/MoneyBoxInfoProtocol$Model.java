package ua.renlalix.ap24.beta.modules.deposit.moneybox.info;

import ua.renlalix.ap24.beta.modules.deposit.oldClasses.kopilka.models.Kopilka;

/**
 * Exposes the Kopilka record held by the moneybox info model.
 */
public interface MoneyBoxInfoProtocol$Model {

    public Kopilka getMoneyBox();
}
