package ua.renlalix.ap24.beta.modules.deposit.moneybox.drawalConfirm;

/**
 * Starts the withdrawal confirmation request, with results delivered to the given view.
 */
public interface DrawalConfirmProtocol$Model {

    void sendMoneyOutRequest(DrawalConfirmView callBack);
}
