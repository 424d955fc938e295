package ua.renlalix.ap24.beta.apcore.fingerprint;

import android.app.Activity;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.EditText;

import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.utils.DebugLog;

/**
 * Sign-in by fingerprint: when the client set it up, a recognised finger puts the stored password
 * into the field and hands it to the callback.
 */
public final class FingerprintAuth {

    private FingerprintAuth() {
    }

    public static void authenticate(Activity activity, final EditText field, final AuthCallback callback) {
        final String password = AppHelper.getFingerprintData(activity);
        if (password == null || !AppHelper.isFingerprintSupported()) return;
        FingerprintManager manager = activity.getSystemService(FingerprintManager.class);
        try {
            if (manager == null || !manager.hasEnrolledFingerprints()) return;
            manager.authenticate(null, new CancellationSignal(), 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    field.setText(password);
                    callback.onSuccessAuth(password, null);
                }
            }, null);
        } catch (SecurityException e) {
            DebugLog.logException(e);
        }
    }
}
