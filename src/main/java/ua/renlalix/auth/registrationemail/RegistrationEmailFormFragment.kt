/*
 * Shows the single email field of the registration email form and hands it to the view model for
 * checking and sending. The view model reports field errors through showFieldError, which always
 * puts the message on the email field.
 */
package ua.renlalix.auth.registrationemail

import android.os.Bundle
import android.view.View

import dynamic.components.elements.autoComplete.EditorActionDispatcher
import dynamic.components.elements.edittext.EditTextWithStringValueComponentView

import ua.renlalix.ap24.R
import ua.renlalix.auth.base.AuthBaseView
import ua.renlalix.confirmcore.error.ErrorFieldInfo
import ua.renlalix.confirmcore.ivr3digits.bean.PhoneInputModel

class RegistrationEmailFormFragment : AuthBaseView<RegistrationEmailFormViewModel, PhoneInputModel>() {
    /**
     * Assigned in onViewCreated, so touching it before the view exists throws.
     */
    lateinit var emailField: EditTextWithStringValueComponentView

    override val resId: Int = R.layout.registration_email_form_fragment

    override fun showFieldError(errorField: ErrorFieldInfo) {
        // With no context, as after detaching, the error is dropped without being shown.
        context?.let {
            emailField.showError(errorField.getMessageString(it))
        }
    }

    override fun onInputCleared() {
        // Clearing the input runs the same validation and send path as the submit button.
        viewModel.onSubmitButtonClick(emailField)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This throws if the layout has no view with this id.
        emailField = view.requireViewById(R.id.etEmail)
        EditorActionDispatcher(this, 8).let { inputDoneActionListener ->
            emailField.setOnEditorActionListener(inputDoneActionListener)
        }
    }
}
