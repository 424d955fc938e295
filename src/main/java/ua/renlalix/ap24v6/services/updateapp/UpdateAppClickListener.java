/*
 * Click handler for UpdateAppActivity whose action code chooses between closing the app and
 * sending the user to a store. Code 0 calls finishAffinity. Any other code checks
 * UpdateAppPrefs.isVersionIgnored. When it is true, the handler logs a remote event, stamps the
 * review manager with the current time, and opens this package's store listing. When it is false,
 * it opens UpdateAppPrefs.APP_GALLERY_URL only if the device manufacturer matches the string it
 * checks, and otherwise does nothing.
 */
package ua.renlalix.ap24v6.services.updateapp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.google.android.gms.internal.mlkit_vision_common.a4;

import java.util.Date;

import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import ua.renlalix.ap24v6.inappreview.InAppReviewManager;
import ua.renlalix.ap24v6.repositories.ServiceLocator;
import ua.renlalix.ap24v6.utils.AppUpdatePrefs;
import ua.renlalix.confirmcore.shared.RemoteLogger;

public final class UpdateAppClickListener implements View.OnClickListener {
    public final int action;
    public final UpdateAppActivity activity;

    public UpdateAppClickListener(UpdateAppActivity updateAppActivity, int action) {
        this.action = action;
        this.activity = updateAppActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UpdateAppActivity updateAppActivity = this.activity;
        switch (this.action) {
            case 0:
                int closeMode = UpdateAppActivity.DEFAULT_MODE;
                // finishAffinity finishes this activity and every activity below it in the task
                // that shares its affinity.
                updateAppActivity.finishAffinity();
                return;
            default:
                int updateMode = UpdateAppActivity.DEFAULT_MODE;
                UpdateAppPrefs.INSTANCE.getClass();
                if (UpdateAppPrefs.isVersionIgnored()) {
                    AppUpdatePrefs.INSTANCE.getClass();
                    String packageName = updateAppActivity.getPackageName();
                    // The running package name is appended after id=, so the link always points at
                    // this app's own listing.
                    Uri parse = Uri.parse("market://details?id=" + packageName);
                    Intent intent = new Intent(Intent.ACTION_VIEW, parse);
                    // FLAG_ACTIVITY_NEW_TASK starts the store in a task of its own rather than on
                    // top of this activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        // Logging and the review timestamp come before startActivity inside the
                        // try, so they still run when the market link fails and the web fallback
                        // is used.
                        RemoteLogger.create(ServiceLocator.getConfirmService(), null, null, 3).log(null, "feed_back_dialog");
                        // The manager is created only while a4.a is still null, so later clicks
                        // reuse the stored instance.
                        if (a4.a == null) {
                            a4.a = new InAppReviewManager();
                        }
                        InAppReviewManager inAppReviewManager = a4.a;
                        if (inAppReviewManager != null) {
                            // Date.getTime gives milliseconds since the epoch, taken at the moment
                            // of the click.
                            long time = new Date().getTime();
                            inAppReviewManager.setDateOfFirstFormAppearance(time);
                        }
                        updateAppActivity.startActivity(intent);
                        return;
                    } catch (ActivityNotFoundException unused) {
                        // No store app can handle the market link, so open the store web page instead
                        updateAppActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                        return;
                    }
                }
                // Reached only after isVersionIgnored returned false above. The manufacturer
                // comparison ignores case, so any capitalisation matches.
                if (StringsKt.equals(Build.MANUFACTURER, "huawei", true) && !UpdateAppPrefs.isVersionIgnored()) {
                    Intent galleryIntent = new Intent(Intent.ACTION_VIEW);
                    galleryIntent.setData(Uri.parse(UpdateAppPrefs.APP_GALLERY_URL));
                    updateAppActivity.startActivity(galleryIntent);
                    return;
                }
                // On other manufacturers this click has no visible effect.
                return;
        }
    }
}
