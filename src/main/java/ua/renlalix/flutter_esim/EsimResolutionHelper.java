/*
 * Starts the platform eUICC resolution activity with request code 1001, the caller's activity, the
 * resolution intent and callback pending intent, letting SendIntentException propagate.
 */
package ua.renlalix.flutter_esim;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.telephony.euicc.EuiccManager;

public abstract class EsimResolutionHelper {
    public static void startResolution(EuiccManager euiccManager, Activity activity, Intent intent, PendingIntent pendingIntent) throws IntentSender.SendIntentException {
        euiccManager.startResolutionActivity(activity, 1001, intent, pendingIntent);
    }
}
