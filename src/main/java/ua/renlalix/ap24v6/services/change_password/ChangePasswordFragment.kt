/*
 * Screen where the user enters a new password twice. Its view-model LiveData, text-change
 * callbacks, focus listeners and button click are wired to small callback objects built with this
 * fragment and an action code. The lazily obtained password criteria supply the helper text and
 * the reliability view's constraints, and that view then judges whether the new password is
 * acceptable. The next button starts disabled, and updateSubmitButton enables it only when the
 * caller passes true and the reliability view accepts the current text.
 */
package ua.renlalix.ap24v6.services.change_password

import android.os.Bundle
import android.view.View

import aws.sdk.kotlin.runtime.auth.credentials.z
import aws.smithy.kotlin.runtime.http.engine.okhttp.f

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.ChangePasswordFragmentBinding
import ua.renlalix.ap24v6.repositories.ProviderFactory
import ua.renlalix.auth.emailpassword.bean.EmailPasswordInputModel
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.getString
import ua.renlalix.core.utils.onTextChange
import ua.renlalix.core.utils.orFalse
import ua.renlalix.p24core.fragment.BaseP24Fragment
import ua.renlalix.pbthemes.ThemeUtilsPb
import dynamic.components.elements.edittext.DispatchRunnable
import unnamed.FragmentViewBindingDelegate

class ChangePasswordFragment : BaseP24Fragment<ChangePasswordViewModel>() {

    override val resId = R.layout.change_password_fragment
    override val viewModelClass = ChangePasswordViewModel::class.java

    // Критерии пароля вычисляются лениво
    private val passwordCriteria = lazy(f(this, 28))

    /**
     * The binding is nullable, so every access below uses safe calls and quietly does nothing when
     * no binding exists.
     */
    val binding: ChangePasswordFragmentBinding? by
        FragmentViewBindingDelegate(this, ChangePasswordFragmentBinding::class.java)

    override fun provideToolbar(): ToolbarCoordinatorProvider =
        StandardToolbarCoordinator()
            .title(R.string.change_password_title)
            .subtitle(R.string.change_password_subtitle)

    override fun observeLiveData() {
        observe(viewModel.stateData, ChangePasswordFragmentCallback(this, 0))
        observe(viewModel.changePasswordProgressData, ChangePasswordFragmentCallback(this, 3))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().window?.navigationBarColor =
            ThemeUtilsPb.getColorByAttr(context, dynamic.components.R.attr.pb_user_profile_background_attr)
        val colorByAttr =
            ThemeUtilsPb.getColorByAttr(context, dynamic.components.R.attr.pb_user_profile_background_attr)
        setStatusBarBehaviour(z(this, colorByAttr, 3), ProviderFactory(24))

        // The button stays disabled until updateSubmitButton is called with an acceptable
        // password.
        binding?.nextButton?.setDisabled(true)

        binding?.infoText?.text = (passwordCriteria.value as EmailPasswordInputModel.PasswordCriteria).helper
        binding?.reliabilityView?.setConstraints(passwordCriteria.value as EmailPasswordInputModel.PasswordCriteria)
        binding?.newPasswordInput?.let { input ->
            binding?.newPasswordInput?.post(
                DispatchRunnable(11,
                    view,
                    input
                )
            )
        }

        binding?.newPasswordInput?.onFocusChangeListener = PasswordFocusListener(this, 0)
        binding?.newPasswordInput?.onTextChange(ChangePasswordFragmentCallback(this, 4))

        binding?.repeatPasswordInput?.onTextChange(ChangePasswordFragmentCallback(this, 5))

        binding?.repeatPasswordInput?.onFocusChangeListener = PasswordFocusListener(this, 1)

        binding?.nextButton?.setOnClickListener(ChangePasswordClickListener(this, 1))
    }

    /**
     * Проверка валидности формы: пароли совпадают и не пустые
     */
    fun isFormValid(): Boolean {
        // Equality alone would accept two empty fields, which is why the blank checks follow. For
        // example, "abc" and "abc" pass, while two fields of spaces fail.
        return binding?.newPasswordInput?.getString() == binding?.repeatPasswordInput?.getString()
                && binding?.newPasswordInput?.getString()?.isNotBlank() == true
                && binding?.repeatPasswordInput?.getString()?.isNotBlank() == true
    }

    /**
     * Обновление состояния кнопки подтверждения
     */
    fun updateSubmitButton(passwordValid: Boolean) {
        binding?.run {
            // If passwordValid is true but the reliability view rejects the text, the button stays
            // disabled. Both conditions must hold to enable it.
            val isPasswordAcceptable = passwordValid && reliabilityView.isAcceptable(newPasswordInput.getString())
            nextButton.setDisabled(!isPasswordAcceptable.orFalse())
        }
    }

    /**
     * Текст ошибки для нового пароля; для пустого поля - null или сообщение о пустых полях
     */
    fun getPasswordError(isError: Boolean): String? {
        // Without a binding there is no input to check, so no error text is returned.
        val currentBinding = binding ?: return null
        val result = binding?.reliabilityView?.checkPassword(currentBinding.newPasswordInput.editableText, false)
        val isEmpty = currentBinding.newPasswordInput.getString().isEmpty()
        // For an empty field this returns null when isError is true and the fields-empty text
        // otherwise. For a non-empty field it returns the reliability check's message, which may
        // be null.
        return when {
            isEmpty && isError -> null
            isEmpty -> getString(R.string.fields_are_empty)
            else -> result?.message
        }
    }

}
