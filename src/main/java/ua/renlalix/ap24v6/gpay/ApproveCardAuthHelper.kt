package ua.renlalix.ap24v6.gpay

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
    @JvmField val activity: GooglePayConfirmActivity,
    sessionRetryHelper: Retry,
    @JvmField val errorConsumer: Consumer<Throwable>
) : LauncherProvider {

    private val sessionRetryHelper = GooglePayDevice(sessionRetryHelper)
    val approveCardCommand: GoogleTapAndPay.ApproveCardCommand? = GooglePayManager.tapAndPay?.getApproveCardCommand(
        this.sessionRetryHelper,
        // The result intent carries the activation code back to the wallet app; an empty code
        // also closes the screen before the error is reported.
        ActivityResultConsumer(this, 0),
        ActivityResultConsumer(this, 1)
    )

    /** Confirms the token [tokenReference] of the card [cardId]; nothing happens while either is null. */
    fun approveCard(tokenReference: String?, cardId: String?) {
        approveCardCommand?.approveCardV2(cardId, tokenReference)
    }

    /**
     * Returns the session retry helper's launchers, so they are registered together with this
     * provider.
     */
    override fun getActivityResultLaunchers(): List<*> {
        return sessionRetryHelper.getActivityResultLaunchers()
    }

}
