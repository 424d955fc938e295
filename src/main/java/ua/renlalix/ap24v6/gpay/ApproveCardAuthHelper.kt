package ua.renlalix.ap24v6.gpay

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import io.reactivex.functions.Consumer
import ua.renlalix.core.network.errors.Retry
import ua.renlalix.p24core.auth.LauncherProvider
import ua.renlalix.tapandpay.GoogleTapAndPay

/**
 * Success sets RESULT_OK and finishes the activity, and errors go to onError. approveCardCommand
 * is null when GooglePayManager.tapAndPay is null.
 */
class ApproveCardAuthHelper(
    private val activity: GooglePayConfirmActivity,
    sessionRetryHelper: Retry,
    private val onError: Consumer<Throwable>
) : LauncherProvider {

    private val sessionRetryHelper = DefaultSessionRetryHelper(sessionRetryHelper)
    val approveCardCommand: GoogleTapAndPay.ApproveCardCommand? = GooglePayManager.tapAndPay?.getApproveCardCommand(
        this.sessionRetryHelper,
        {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        },
        { error: Throwable -> onError.accept(error) }
    )

    /**
     * Returns the session retry helper's launchers, so they are registered together with this
     * provider.
     */
    override fun getActivityResultLaunchers(): List<ActivityResultLauncher<*>> {
        return sessionRetryHelper.getActivityResultLaunchers()
    }

}
