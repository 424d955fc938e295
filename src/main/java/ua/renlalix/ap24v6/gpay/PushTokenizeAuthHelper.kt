/*
 * Wraps the Retry in a GooglePayDevice and asks tapAndPay for a push-tokenize command that uses
 * it, with request codes 1000 and 1004 and the given progress and error callbacks.
 * pushTokenizeCommand is null when tapAndPay is null. As a LauncherProvider, the helper exposes
 * the activity result launchers of that same GooglePayDevice.
 */
package ua.renlalix.ap24v6.gpay

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import io.reactivex.functions.Consumer
import ua.renlalix.core.network.errors.Retry
import ua.renlalix.p24core.auth.LauncherProvider
import ua.renlalix.tapandpay.GoogleTapAndPay
import ua.renlalix.tapandpay.TapAndPay

class PushTokenizeAuthHelper(
    activity: FragmentActivity,
    sessionRetry: Retry,
    onProgress: TapAndPay.OnProgress,
    onError: Consumer<Throwable>,
) : LauncherProvider {

    val sessionRetryHelper = GooglePayDevice(sessionRetry)
    val pushTokenizeCommand: GoogleTapAndPay.PushTokenizeCommand? = GooglePayManager.tapAndPay?.getPushTokenizeCommand(
        activity,
        sessionRetryHelper,
        onProgress,
        onError,
        1000, // request code of getting the token
        1004 // request code of the final authorization
    )

    override fun getActivityResultLaunchers(): List<*> {
        return sessionRetryHelper.getActivityResultLaunchers()
    }
}
