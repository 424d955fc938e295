/*
 * Lets the user enter an email or sign in with Facebook, and passes the email to
 * SocialEmailFormViewModel for submission. Both the keyboard action and onInputCleared call
 * onSubmitButtonClick. When the view model posts a fragment to showFragmentLiveData, the fragment
 * navigates to it. showFieldError puts field errors on the same email view.
 */
package ua.renlalix.auth.socialemail

import android.os.Bundle
import android.view.View

import dynamic.components.elements.edittext.EditTextWithStringValueComponentView

import ua.renlalix.ap24.R
import ua.renlalix.auth.facebook.FacebookBaseFragment
import ua.renlalix.confirmcore.error.ErrorFieldInfo
import ua.renlalix.confirmcore.ivr3digits.bean.PhoneInputModel

class SocialEmailFormFragment :
    FacebookBaseFragment<SocialEmailFormViewModel, PhoneInputModel>() {

    override val resId = R.layout.social_email_form_fragment
    override fun getAuthButtonId(): Int = R.id.bFacebookAuth

    lateinit var etEmail: EditTextWithStringValueComponentView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // etEmail is lateinit, so showFieldError and onInputCleared throw
        // UninitializedPropertyAccessException if they run before this assignment.
        etEmail = view.requireViewById(R.id.etEmail)

        viewModel.showFragmentLiveData.observe { screenNavigator.navigateToFragment(it) }
        // The keyboard's action submits the email.
        etEmail.setOnEditorActionListener { _, _, _ ->
            onInputCleared()
            // Returning true consumes the editor action, so the keyboard does not go on to its
            // default handling.
            true
        }
    }

    override fun showFieldError(errorField: ErrorFieldInfo) {
        // If the fragment is detached, the error message is dropped without being shown.
        val context = context ?: return
        etEmail.showError(errorField.getMessageString(context))
    }

    override fun onInputCleared() {
        viewModel.onSubmitButtonClick(etEmail)
    }

}
