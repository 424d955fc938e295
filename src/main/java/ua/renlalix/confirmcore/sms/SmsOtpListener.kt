/*
 * Receives SMS text from the OTP receiver, marks the field's first-filled event as fired, and
 * passes the message to the view model to extract the code.
 */
package ua.renlalix.confirmcore.sms

import dynamic.components.elements.otp.SectionsEditTextPresenter
import ua.renlalix.core.otpretriever.OtpListenerAdapter

internal class SmsOtpListener(
        private val fragment: SmsFormFragment
) : OtpListenerAdapter() {
    override fun onSuccess(message: String) {
        try {
            (fragment.etOtp.presenter as? SectionsEditTextPresenter)?.firstIsFilledEventFired = true
        } catch (e: Exception) {
            fragment.logger.t(SmsFormFragment::class.java.simpleName).e(e)
        }
        fragment.viewModel.matchOtpFromMessage(message)
    }
}
