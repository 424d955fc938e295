/*
 * Logs the outcome of the Huawei in-app comment screen, and on create subscribes the activity to
 * review requests from a shared InAppReviewManager. onActivityResult handles only request code
 * 1001. Each known result code there maps to one log line under the HUAWEI_APP_REVIEW_LOGS tag,
 * and other codes are dropped. onCreate creates the manager in a4.a on first use and then observes
 * its review-request live data with the activity as owner. Each emission is routed through an
 * ObserverDelegate that wraps a LambdaDispatcher built from 20, the activity and this delegate.
 * Configuration changes go to f4.a, and the other callbacks are empty.
 */
package ua.renlalix.ap24v6.main.delegates;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.mlkit_vision_common.a4;
import com.google.android.gms.internal.mlkit_vision_common.f4;

import ua.renlalix.ap24v6.ObserverDelegate;
import ua.renlalix.ap24v6.inappreview.InAppReviewManager;
import ua.renlalix.core.logger.LoggerFactory;
import ua.renlalix.core.utils.SingleLiveData;
import ua.renlalix.ap24v6.main.delegates.base.ActivityDelegate;
import unnamed.LambdaDispatcher;

public final class InAppReviewDelegate implements ActivityDelegate {

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Result codes of the Huawei in-app comment screen
        if (requestCode == 1001) {
            // Codes 0 and 106 to 108 are tested first, and 101 to 104 fall to the switch below.
            // Any other code, for example 105, returns without logging.
            if (resultCode == 0) {
                LoggerFactory.INSTANCE.getInstance().t("HUAWEI_APP_REVIEW_LOGS").d("Неизвестная ошибка");
                return;
            } else if (resultCode == 106) {
                LoggerFactory.INSTANCE.getInstance().t("HUAWEI_APP_REVIEW_LOGS").d("The commenting function is disabled.");
                return;
            } else if (resultCode == 107) {
                LoggerFactory.INSTANCE.getInstance().t("HUAWEI_APP_REVIEW_LOGS").d("The in-app commenting service is not supported. (Apps released in the Chinese mainland do not support this service.)");
                return;
            } else if (resultCode == 108) {
                LoggerFactory.INSTANCE.getInstance().t("HUAWEI_APP_REVIEW_LOGS").d("The user canceled the comment.");
                return;
            } else {
                // The switch covers only 101 to 104, and each case returns right after its log
                // line.
                switch (resultCode) {
                    case 101:
                        LoggerFactory.INSTANCE.getInstance().t("HUAWEI_APP_REVIEW_LOGS").d("Приложение не зарелизено в маркете");
                        return;
                    case 102:
                        LoggerFactory.INSTANCE.getInstance().t("HUAWEI_APP_REVIEW_LOGS").d("Rating submitted.");
                        return;
                    case 103:
                        LoggerFactory.INSTANCE.getInstance().t("HUAWEI_APP_REVIEW_LOGS").d("Comment submitted.");
                        return;
                    case 104:
                        LoggerFactory.INSTANCE.getInstance().t("HUAWEI_APP_REVIEW_LOGS").d("The HUAWEI ID sign-in status is invalid.");
                        return;
                    // Unlisted result codes under request 1001 end silently.
                    default:
                        return;
                }
            }
        }
    }

    @Override
    public final void onCreate(FragmentActivity activity, Bundle bundel) {
        // The manager is created only when the shared a4.a field is empty, so later onCreate calls
        // reuse the same instance and its live data.
        if (a4.a == null) {
            a4.a = new InAppReviewManager();
        }
        InAppReviewManager inAppReviewManager = a4.a;
        if (inAppReviewManager != null) {
            SingleLiveData mutableLiveData = inAppReviewManager.getReviewRequested();
            // When the manager has no live data, nothing is subscribed and the delegate stays
            // passive.
            if (mutableLiveData != null) {
                LambdaDispatcher dispatcher = new LambdaDispatcher(20, activity, this);
                // The activity is the lifecycle owner of this observer, and each onCreate adds one
                // more observer for its own activity.
                mutableLiveData.observe(activity, new ObserverDelegate(4, dispatcher));
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration, FragmentActivity l) {
        f4.a(configuration, l);
    }

    @Override
    public final void onDestroy() {

    }

    @Override
    public final void onNewIntent(Intent intent) {

    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onResume() {

    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onStop() {

    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {

    }
}
