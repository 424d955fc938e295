/*
 * Reports the cancellation of a dialog as one user analytics event with fixed arguments, sent
 * through the shared AnalyticsProvider whichever dialog is cancelled.
 */
package ua.renlalix.confirmcore.face_on.utils;

import android.content.DialogInterface;

import ua.renlalix.core.navigation.AnalyticsProvider;

public final class CancelAnalyticsListener implements DialogInterface.OnCancelListener {
    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        AnalyticsProvider.INSTANCE.sendUserAnalyticsWithPrevPage("FOpopupcncl", "b", "c");
    }
}
