package ua.renlalix.ap24.beta.apcore.sms;

import android.content.SharedPreferences;

import ua.renlalix.ap24.beta.AppContext;

/**
 * The SMS settings of the older screens ("keySmsPref", where the slider also reads
 * "key_sms_always").
 */
public final class SmsPrefs {

    public static final SmsPrefs instance = new SmsPrefs();

    private static final String KEY_DIALOG_SHOWN = "key_sms_dialog_shown";

    private SmsPrefs() {
    }

    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("keySmsPref", android.content.Context.MODE_PRIVATE);
    }

    /** True the first time it is asked (the SMS dialog is offered once); false after that. */
    public boolean isSmsDialogNeeded() {
        SharedPreferences prefs = prefs();
        if (prefs.getBoolean(KEY_DIALOG_SHOWN, false)) return false;
        prefs.edit().putBoolean(KEY_DIALOG_SHOWN, true).apply();
        return true;
    }
}
