/*
 * Wraps the fragment's OTP field as a ValidatableComponent: data is its value, or empty when null,
 * and validation asks its presenter, with a null result counted as failure.
 */
package ua.renlalix.confirmcore.sms

import dynamic.components.ValidatableComponent
import dynamic.components.elements.otp.SectionsEditTextContract
import ua.renlalix.core.utils.orFalse

internal class OtpValidatableComponent(
        private val fragment: SmsFormFragment
) : ValidatableComponent<String> {
    override fun getData(): String = fragment.etOtp.value.orEmpty()

    override fun validate(): Boolean = (fragment.etOtp.presenter as SectionsEditTextContract.Presenter).validate().orFalse()
}
