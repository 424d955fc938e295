package ua.renlalix.ap24.beta.modules.deposit.moneybox.drawalConfirm;

/**
 * Where the withdrawal confirmation reports its result.
 */
public interface DrawalConfirmView {

    void showErrorMessage(String message);

    void onSuccess();
}
