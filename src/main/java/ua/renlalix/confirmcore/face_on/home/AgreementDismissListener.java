/*
 * Sends an analytics event whenever the dialog it is attached to closes. FaceOnHomeClickListener2
 * attaches it to its decline-agreement dialog.
 */
package ua.renlalix.confirmcore.face_on.home;

import android.content.DialogInterface;

import ua.renlalix.core.navigation.AnalyticsProvider;

public final class AgreementDismissListener implements DialogInterface.OnDismissListener {
    public AgreementDismissListener() {
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // Runs on every dismissal of the dialog, not only on a cancel by back press or outside
        // tap.
        AnalyticsProvider.INSTANCE.sendUserAnalyticsWithPrevPage("FOpopupNZA", "tapCncl", "c");
    }
}
