/*
 * Holds the SMS form state. It takes a code out of an incoming message and tracks whether the
 * field value came from that autofill. On submit it either reports a validation failure or sends
 * the code and the flag through the manager. The flag is kept in the saved state handle, so it
 * survives process recreation.
 */
package ua.renlalix.confirmcore.sms

import androidx.lifecycle.SavedStateHandle
import dynamic.components.ValidatableComponent
import kotlin.properties.Delegates
import ua.renlalix.ap24.R
import ua.renlalix.confirmcore.base.BaseManager
import ua.renlalix.confirmcore.base.ConfirmCoreBaseViewModel
import ua.renlalix.confirmcore.sms.bean.SmsInputModel
import ua.renlalix.core.utils.SingleLiveData

internal class SmsFormViewModel(
        phoneInputModel: SmsInputModel, manager: BaseManager<*, *>, savedStateHandle: SavedStateHandle
) : ConfirmCoreBaseViewModel<SmsInputModel, BaseManager<*, *>>(
        phoneInputModel,
        manager,
        savedStateHandle
) {
    override val fallbackTitleRes = R.string.sms_screen_title

    val otpLiveData = SingleLiveData<String?>()

    // Restored from and mirrored into the saved state
    private var wasSmsInsertedAutocomplete by Delegates.observable(
            savedStateHandle.get<Boolean>(WAS_SMS_INSERTED_AUTOCOMPLETE) ?: false
    ) { _, oldValue, newValue ->
        if (newValue != oldValue) {
            savedStateHandle[WAS_SMS_INSERTED_AUTOCOMPLETE] = newValue
        }
    }

    fun matchOtpFromMessage(message: String) {
        // Text after a colon up to the next whitespace, dot or comma
        val otpPass = Regex("(?<=: )(.*?)(?=\\b\\s+\\b|\\.|,)|(?<=:)(.*?)(?=\\b\\s+\\b|\\.|,)")
                .find(message)
                ?.value
                ?.trim()

        otpLiveData.value = otpPass

        if (!otpPass.isNullOrEmpty()) {
            wasSmsInsertedAutocomplete = true
        }
    }

    fun onOtpValueUpdated(value: String) {
        // Any value other than the last autofilled one clears the flag; an update equal to it,
        // such as the autofill itself, keeps the flag.
        if (otpLiveData.value != value && wasSmsInsertedAutocomplete) {
            wasSmsInsertedAutocomplete = false
        }
    }

    fun onSubmitButtonClick(smsIncomingPassword: ValidatableComponent<String>) {
        if (!validateFields(smsIncomingPassword)) {
            // The fragment observes this and scrolls the OTP field into view.
            validateFailAfterSubmitData.value = smsIncomingPassword
            return
        }
        manager.sendOtpPassword(
                smsIncomingPassword.data,
                wasSmsInsertedAutocomplete
        ).startFormRequest { }
    }

    companion object {
        private const val WAS_SMS_INSERTED_AUTOCOMPLETE = "wasSmsInsertedAutocomplete"
    }
}
