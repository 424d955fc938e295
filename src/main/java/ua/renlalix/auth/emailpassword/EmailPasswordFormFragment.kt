/*
 * Drives a sign-in form that takes either an email and a password or, in password-only mode, just
 * a password. onViewCreated binds the views, sets up the reliability panel and wires listeners
 * that forward typing and the Done key to the view model. The view model sends back password
 * criteria and error text through LiveData observed in observeLiveData. On submit, a
 * PasswordFieldValidatable wrapper judges the password by both the field's own rules and the
 * reliability panel, and the view model receives it.
 */
package ua.renlalix.auth.emailpassword

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import dynamic.components.ValidatableComponent
import dynamic.components.basecomponent.VisibilityMode
import dynamic.components.elements.edittext.EditTextWithStringValueComponentView
import dynamic.components.elements.edittext.Input

import ua.renlalix.ap24.R
import ua.renlalix.auth.base.AuthBaseView
import ua.renlalix.auth.emailpassword.bean.EmailPasswordInputModel
import ua.renlalix.confirmcore.error.ErrorFieldInfo
import ua.renlalix.core.utils.KeyboardUtils
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.onTextChange
import ua.renlalix.core.utils.show

class EmailPasswordFormFragment : AuthBaseView<EmailPasswordFormViewModel, EmailPasswordInputModel>() {


    /**
     * These views are bound in onViewCreated, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var etPassword: EditTextWithStringValueComponentView
    lateinit var etEmail: EditTextWithStringValueComponentView
    lateinit var passwordReliabilityView: PasswordReliabilityView
    lateinit var tvHelper: TextView

    override val resId: Int = R.layout.emailpassword_form_fragment


    /**
     * Every field error goes to the password field, whatever field it names, and it is dropped
     * when the fragment has no context.
     */
    override fun showFieldError(errorField: ErrorFieldInfo) {
        context?.let {
            etPassword.showError(errorField.getMessageString(it))
        }
    }

    override fun observeLiveData() {
        super.observeLiveData()
        // The `!!` means a null emission throws, so the view model must always post non-null
        // criteria and messages.
        viewModel.passwordCriteriaData.observe({
            passwordReliabilityView.setConstraints(it!!)
        })

        viewModel.passwordErrorData.observe({
            // An empty message is the signal to clear the error, which is needed because the
            // password field keeps its error while typing.
            if (it!!.isNotEmpty()) {
                etPassword.showError(it)
            } else {
                etPassword.onNormalState()
            }
        })

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        etEmail = view.requireViewById(R.id.etEmail)
        etPassword = view.requireViewById(R.id.etPassword)
        passwordReliabilityView = view.requireViewById(R.id.passwordReliabilityView)
        tvHelper = view.requireViewById(R.id.tvHelper)


        // In password-only mode the email field is hidden and the keyboard opens on the password
        // field instead.
        if (viewModel.isOnlyPassword()) {
            etEmail.setStateVisibility(VisibilityMode.gone)
            etEmail.applyViewState()
            KeyboardUtils.showKeyboard(view.context, etPassword.editText)
        } else {
            KeyboardUtils.showKeyboard(view.context, etEmail.editText)
        }

        // The email is prefilled only when the view model has a non-empty one.
        viewModel.getEmail()?.let {
            if (it.isNotEmpty())
                etEmail.setValue(it)
        }

        // This becomes the message the email component shows when its validation fails.
        etEmail.viewState.errorMsg = getString(R.string.please_enter_correct_email)

        // The reliability panel shows only while the password field is clicked or focused, and it
        // hides again when the user moves to the email field.
        etEmail.editText.setOnClickListener { passwordReliabilityView.visibility = View.GONE }
        etEmail.editText.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) passwordReliabilityView.visibility = View.GONE }
        etEmail.setOnKeyActionListener(BackKeyListener(this))
        etPassword.editText.setOnClickListener { passwordReliabilityView.visibility = View.VISIBLE }

        etPassword.editText.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) passwordReliabilityView.visibility = View.VISIBLE }

        // Each edit is passed to the view model together with the panel, so the strength level
        // updates as the user types.
        etPassword.editText.onTextChange {
            after {
                viewModel.onPasswordTextChange(it, passwordReliabilityView)
            }
        }

        etPassword.viewState.setRequired(true)
        // The length limit comes from the same criteria that the reliability panel checks.
        etPassword.setStateMaxLength(inputModel.passwordCriteria.maxSymbols)


        if (inputModel.passwordCriteria.helper.isEmpty()) {
            tvHelper.gone()
        } else {
            tvHelper.show()
            tvHelper.text = inputModel.passwordCriteria.helper
        }

        // Errors stay on screen while the user edits, and only an empty passwordErrorData value
        // clears them.
        etPassword.viewState.setCleanErrorOnChange(false)

        etPassword.setAllocateSpaceForError(false)
        etPassword.applyViewState()

        // The Done key submits the form, and returning true consumes the action so the IME does
        // not handle it as well.
        etPassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onInputCleared()
                true
            } else {
                false
            }
        }
    }

    /**
     * Builds a fresh password wrapper on each submit and adds the email component only when the
     * email field is in use. The input type is then set back to password.
     */
    override fun onInputCleared() {
        val passValidator = PasswordFieldValidatable()
        if (viewModel.isOnlyPassword()) {
            viewModel.onSubmitButtonClick(passValidator)
        } else {
            viewModel.onSubmitButtonClick(etEmail, passValidator)
        }
        etPassword.setStateInputType(Input.password)
    }

    /**
     * For the wrapper, scrolling is posted 10 ms later and targets the real password component,
     * since the wrapper is not itself on screen.
     */
    override fun scrollToComponent(validatableComponent: ValidatableComponent<*>) {
        if (validatableComponent is PasswordFieldValidatable) {
            // Scroll to the password field itself after a short delay
            etPassword.postDelayed(Runnable { revalidatePasswordField() }, 10)
        } else {
            super.scrollToComponent(validatableComponent)
        }
    }

    private fun revalidatePasswordField() {
        super.scrollToComponent(etPassword)
    }

    // Validates the password field together with its reliability criteria
    inner class PasswordFieldValidatable : ValidatableComponent<String> {
        /**
         * A null field value is reported as an empty string.
         */
        override fun getData(): String = etPassword.data.orEmpty()

        override fun validate(): Boolean {
            val passwordText = etPassword.editText.editableText
            // Because `&&` short-circuits, the reliability check runs only when the field's own
            // validation passes.
            val isValid = etPassword.validate()
                    && passwordReliabilityView.isAcceptable(passwordText.toString())

            // The view model is told about the password on every validation, whether it passed or
            // failed.
            viewModel.validatePassword(passwordText!!, passwordReliabilityView)

            return isValid
        }
    }
}
