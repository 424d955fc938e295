package ua.renlalix.auth.socialemail

import android.os.Bundle
import android.view.View

import dynamic.components.elements.autoComplete.IndexedEditorActionListener
import dynamic.components.elements.edittext.EditTextWithStringValueComponentView

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.wallet.list.IndexedObserver
import ua.renlalix.auth.facebook.FacebookBaseFragment
import ua.renlalix.confirmcore.error.ErrorFieldInfo
import ua.renlalix.confirmcore.ivr3digits.bean.PhoneInputModel

/**
 * The Facebook button is found by the base class through facebookButtonId.
 */
class SocialEmailFormFragment :
    FacebookBaseFragment<SocialEmailFormViewModel, PhoneInputModel>() {

    override val resId = R.layout.social_email_form_fragment
    override val facebookButtonId = R.id.bFacebookAuth

    lateinit var etEmail: EditTextWithStringValueComponentView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be assigned before showFieldError or onInputCleared run, or the lateinit access
        // throws.
        etEmail = view.findViewById(R.id.etEmail)

        observe(viewModel.showFragmentLiveData, IndexedObserver(this, 5))
        etEmail.setOnEditorActionListener(IndexedEditorActionListener(this, 8))
    }

    override fun showFieldError(errorField: ErrorFieldInfo) {
        // When detached there is no context, so the error is dropped.
        val context = context ?: return
        etEmail.showError(errorField.getMessageString(context))
    }

    /**
     * Goes through the same validated submit as the button.
     */
    override fun onInputCleared() {
        viewModel.onSubmitButtonClick(etEmail)
    }

}
