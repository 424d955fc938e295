package ua.renlalix.ap24.beta.modules.tapandpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.nfc.NfcAdapter;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.gpay.GooglePayManager;
import ua.renlalix.tapandpay.GoogleTapAndPay;
import ua.renlalix.tapandpay.TapAndPay;

/**
 * Google Pay for the older screens. It loads which cards have a token, and when a card can pay
 * by phone while NFC is off it offers to open the NFC settings (request 1004; back from there
 * the check runs again).
 */
public final class TapAndPayManager {

    public static final int REQUEST_NFC_SETTINGS = 1004;
    private static final String PREFS = "tap_and_pay";
    private static final String KEY_DECLINED = "nfc_offer_declined";

    private static final TapAndPayManager INSTANCE = new TapAndPayManager();

    private TapAndPay tapAndPay;
    private Context context;
    private TapAndPay observed;
    private final List<Runnable> pending = new ArrayList<>();

    private TapAndPayManager() {
    }

    public static TapAndPayManager getInstance() {
        return INSTANCE;
    }

    /**
     * A device without NFC, contactless payments or a safe system gets no Google Pay.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        try {
            tapAndPay = GoogleTapAndPay.createAndInit(this.context, GooglePayManager.INSTANCE, error -> tapAndPay = null, null);
        } catch (Exception e) {
            tapAndPay = null;
        }
    }

    /**
     * Calls onLoaded once the card statuses are known (at once when they already are, or when
     * loading them failed). Without Google Pay it is never called.
     */
    public void loadStatus(Activity activity, Consumer<Void> onLoaded) {
        final TapAndPay current = tapAndPay;
        if (current == null) return;
        if (current.isGooglePayStatusesUpdated()) {
            onLoaded.accept(null);
            return;
        }
        final boolean[] done = {false};
        final Runnable finish = () -> {
            if (!done[0] && !activity.isFinishing()) {
                done[0] = true;
                onLoaded.accept(null);
            }
        };
        pending.add(finish);
        if (observed != current) {
            observed = current;
            current.observeGooglePayStatusesUpdateForever(statuses -> {
                if (observed == current && current.isGooglePayStatusesUpdated()) runPending();
            });
        }
        current.loadGooglePayStatuses(GooglePayManager.INSTANCE, error -> runPending(), false);
    }

    private void runPending() {
        List<Runnable> ready = new ArrayList<>(pending);
        pending.clear();
        for (Runnable r : ready) r.run();
    }

    /**
     * Offers the NFC settings when a card is active in Google Pay but NFC is off. Once declined the
     * offer is not repeated, unless back from the settings (afterSettings) NFC is still off.
     */
    public void showIfNeeded(final Activity activity, boolean afterSettings) {
        if (tapAndPay == null || activity == null || activity.isFinishing()) return;
        if (tapAndPay.getNumberActiveCards() == 0) return;
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        if (adapter == null || adapter.isEnabled()) return;
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!afterSettings && prefs.getBoolean(KEY_DECLINED, false)) return;
        new AlertDialog.Builder(activity)
                .setMessage(R.string.tapandpay_nfc_off)
                .setPositiveButton(R.string.tapandpay_nfc_turn_on, (dialog, which) ->
                        activity.startActivityForResult(new Intent(Settings.ACTION_NFC_SETTINGS), REQUEST_NFC_SETTINGS))
                .setNegativeButton(android.R.string.cancel, (dialog, which) ->
                        prefs.edit().putBoolean(KEY_DECLINED, true).apply())
                .show();
    }
}
