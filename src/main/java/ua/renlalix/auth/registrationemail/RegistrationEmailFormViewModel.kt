/*
 * Checks the email component and, only when it passes, asks the manager to send the email form
 * through startFormRequest. A failed check is not sent; the component is published so the view can
 * react to it.
 */
package ua.renlalix.auth.registrationemail

import androidx.lifecycle.SavedStateHandle

import dynamic.components.ValidatableComponent

import ua.renlalix.ap24.R
import ua.renlalix.confirmcore.base.BaseManager
import ua.renlalix.confirmcore.base.ConfirmCoreBaseViewModel
import ua.renlalix.confirmcore.ivr3digits.bean.PhoneInputModel

class RegistrationEmailFormViewModel(
    submitInputModel: PhoneInputModel,
    manager: BaseManager<*, *>,
    savedStateHandle: SavedStateHandle,
) : ConfirmCoreBaseViewModel<PhoneInputModel, BaseManager<*, *>>(submitInputModel, manager, savedStateHandle) {
    fun onSubmitButtonClick(email: ValidatableComponent<String>) {
        // Any failed validation posts the same component, letting observers find the field to
        // mark.
        if (!validateFields(email)) {
            validateFailAfterSubmitData.value = email
        } else {
            // Only the component's current string value goes to the manager.
            startFormRequest(manager.sendEmailForm(email.data)) { submitInputModel ->
            }
        }
    }

    override val fallbackTitleRes: Int = R.string.password_recover
}
