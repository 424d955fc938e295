package ua.renlalix.ap24.beta.activity;

import android.app.Activity;
import android.content.Intent;

import ua.renlalix.confirmcore.pin.PinListener;

/**
 * Confirms the payment of the screen with the entered PIN: the PIN goes back, with the payment's
 * id, to the screen that asked for it, and the PIN screen closes.
 */
public class PinConfirmListener implements PinListener {

    private final Activity activity;
    private final String paymentId;
    private final PinConfirmDialog dialog;

    public PinConfirmListener(Activity activity, String paymentId, PinConfirmDialog dialog) {
        this.activity = activity;
        this.paymentId = paymentId;
        this.dialog = dialog;
    }

    @Override
    public void onPinEntered(String pin, String cardId) {
        dialog.show();
        Intent result = new Intent();
        result.putExtra("id", paymentId);
        result.putExtra("pin", pin);
        activity.setResult(Activity.RESULT_OK, result);
        dialog.dismiss();
        activity.finish();
    }
}
