/*
 * Handles clicks on the confirm screen by mode. Mode 0 shows progress and approves the activity's
 * card token, 1 cancels and finishes, and any other mode passes CardsManager to s0.a.
 */
package ua.renlalix.ap24v6.gpay

import android.app.Activity
import android.view.View
import com.google.android.gms.internal.mlkit_vision_text_common.s0
import ua.renlalix.p24core.cards.repositories.CardsManager

class GooglePayConfirmClickListener(
    private val activity: GooglePayConfirmActivity,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                (activity.viewModel as GooglePayConfirmViewModel).progressData.postValue(true)
                // approveCardCommand is null when GooglePayManager.tapAndPay is null, and then the
                // approve call is skipped.
                activity.approveCardGooglePayUseCase.approveCardCommand
                    ?.approveCardV2(activity.cardId, activity.tokenUniqueReference)
            }

            1 -> {
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            }

            else -> s0.a(CardsManager.get())
        }
    }
}
