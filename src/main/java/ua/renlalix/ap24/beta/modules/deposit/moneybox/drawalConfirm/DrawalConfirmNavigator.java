package ua.renlalix.ap24.beta.modules.deposit.moneybox.drawalConfirm;

import android.app.Activity;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import ua.renlalix.ap24.R;

/**
 * Asks the client to confirm a withdrawal from the moneybox to a card (amount, currency, card),
 * then sends it; the outcome is shown as a message, and on success the screen closes.
 */
public final class DrawalConfirmNavigator {

    private DrawalConfirmNavigator() {
    }

    public static void show(final Activity activity, String refContract, String pan, String paymentPan, String amount,
                            String allFunds, String currency, String daysFromOpen, String nameCard) {
        if (activity == null || activity.isFinishing()) return;
        final DrawalConfirmModel model = new DrawalConfirmModel(refContract, pan, paymentPan, amount, allFunds,
                currency, daysFromOpen, nameCard);
        final DrawalConfirmView view = new DrawalConfirmView() {
            @Override
            public void showErrorMessage(String message) {
                Toast.makeText(activity, message != null ? message : activity.getString(R.string.operation_comleted_error),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess() {
                Toast.makeText(activity, R.string.depo__operation_success, Toast.LENGTH_LONG).show();
                activity.onBackPressed();
            }
        };
        String text = activity.getString(R.string.sum) + ": " + model.getAmountPayment() + " " + model.getCurrency()
                + (nameCard != null && !nameCard.isEmpty() ? "\n" + nameCard : "");
        new AlertDialog.Builder(activity)
                .setTitle(R.string.withdraw)
                .setMessage(text)
                .setPositiveButton(R.string.confirm_action, (dialog, which) -> model.sendMoneyOutRequest(view))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
