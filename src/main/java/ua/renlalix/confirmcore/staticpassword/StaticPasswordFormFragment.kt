/*
 * Shows the password step of a confirmation flow, with an optional fingerprint shortcut, and
 * passes all user actions to the view model. Views are bound in onViewCreated. View model LiveData
 * then drives three things: whether the fingerprint block shows and how it looks, when the
 * biometric decryption dialog opens, and when the keyboard appears. Decryption results come back
 * through onSuccessDecrypt and onError and go to onDecryptSuccess or onDecryptFail. A typed
 * password reaches onSubmitButtonClick from the keyboard action or from onInputCleared.
 */
package ua.renlalix.confirmcore.staticpassword

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.button.MaterialButton

import dynamic.components.elements.edittext.EditTextWithStringValueComponentView
import dynamic.components.elements.edittext.Input

import ua.renlalix.ap24.R
import ua.renlalix.confirmcore.base.ConfirmCoreBaseFragment
import ua.renlalix.confirmcore.base.ConfirmCoreBaseViewModel
import ua.renlalix.confirmcore.biometric.api.BiometricApi
import ua.renlalix.confirmcore.biometric.api.DialogParams
import ua.renlalix.confirmcore.biometric.callback.ErrorCallback
import ua.renlalix.confirmcore.dependencies.appThemeInfo
import ua.renlalix.confirmcore.error.ErrorFieldInfo
import ua.renlalix.confirmcore.ivr3digits.bean.PhoneInputModel
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.utils.KeyboardUtils
import ua.renlalix.core.utils.show
import dynamic.components.properties.hasimeoptions.HasImeOptionsPresenter
import ua.renlalix.pbthemes.ThemeUtilsPb

/**
 * The view model type is generic so subclasses can extend it, while the final overrides keep
 * layout, error display, resume handling and the another-way button fixed.
 */
open class StaticPasswordFormFragment<T : StaticPasswordFormViewModel> :
    ConfirmCoreBaseFragment<T, PhoneInputModel>(), ErrorCallback {

    final override val resId: Int = R.layout.static_password_form_fragment

    /**
     * These views are bound in onViewCreated, so any member that touches them before then fails on
     * lateinit access.
     */
    private lateinit var passwordField: EditTextWithStringValueComponentView
    private lateinit var fingerprintIcon: ImageView
    private lateinit var logoImage: ImageView
    private lateinit var anotherWayButton: MaterialButton
    private lateinit var fingerprintLayout: LinearLayout
    private lateinit var fingerprintText: TextView

    /**
     * If the fragment has no context, the return leaves the whole method and the error is not
     * shown.
     */
    final override fun showFieldError(errorField: ErrorFieldInfo) {
        passwordField.showError(
            errorField.getMessageString(
                context
                    ?: return
            )
        )
    }

    /**
     * The field is switched back to password input before it goes through the same submit path as
     * the keyboard action.
     */
    final override fun onInputCleared() {
        passwordField.setStateInputType(Input.password)
        viewModel.onSubmitButtonClick(passwordField)
    }

    /**
     * The passed action info is not read; the button always becomes the forgot-password action.
     */
    final override fun showAnotherWayButton(anotherWayActionInfo: ConfirmCoreBaseViewModel.AnotherWayActionInfo) {
        anotherWayButton.visibility = View.VISIBLE
        anotherWayButton.text = getString(R.string.forget_password)
        anotherWayButton.setOnClickListener {
            viewModel.onForgotPasswordClick()
        }
    }

    //region callbacks
    override fun onSuccessDecrypt(decodedPassword: String) = onPasswordDecrypted(decodedPassword)

    /**
     * onSuccessDecrypt delegates here, so both routes hand the decrypted password to the view
     * model.
     */
    fun onPasswordDecrypted(decodedPassword: String) {
        viewModel.onDecryptSuccess(decodedPassword)
    }

    override fun onError(e: Throwable) {
        viewModel.onDecryptFail(e)
    }
    //endregion

    private fun selectViewForShow(fingerprintState: StaticPasswordFormViewModel.FingerprintViewState) {
        // When the block is hidden, the icon, text and colour are left unchanged.
        show(fingerprintLayout, fingerprintState.needShowFingerprint)
        if (fingerprintState.needShowFingerprint) {
            fingerprintIcon.setImageResource(
                if (fingerprintState.isFingerprintAvailable) R.drawable.fingerprint_ic else R.drawable.fingerprin_disable_ic
            )
            val textRes: String
            if (fingerprintState.isFingerprintAvailable) {
                textRes = getString(R.string.fingerprint_text_normal)
            } else {
                // When fingerprint is unavailable, a message from the state takes priority; if it
                // is null, the generic settings-changed text is used.
                val errorMessageState = fingerprintState.errorMessage
                textRes = errorMessageState?.getMessageString(requireContext())
                    ?: getString(R.string.fingerprint_text_settings_changed)
            }
            fingerprintText.text = textRes
            fingerprintText.setTextColor(
                ThemeUtilsPb.getColorByAttr(
                    requireContext(),
                    if (fingerprintState.isFingerprintAvailable) R.attr.pb_primaryColor_attr else R.attr.pb_disabledTextColor_attr
                )
            )
            // The enabled state follows availability, matching the disabled drawable and text
            // colour chosen above.
            fingerprintIcon.isEnabled = fingerprintState.isFingerprintAvailable
        }

    }

    override fun observeLiveData() {
        super.observeLiveData()
        // Each emission opens the decryption dialog for its login, but nothing happens if the
        // fragment has no activity or the activity is finishing.
        viewModel.fingerprintDialogData.observe {
            val activity = activity
            if (activity != null && !activity.isFinishing) {
                // Dialog texts arrive as string resource ids and are resolved here; a missing id
                // stays null, and absent params give null DialogParams.
                val fingerprintDialogParams = it.fingerprintDialogParams?.run {
                    DialogParams(
                        title?.let { getString(it) },
                        subtitle?.let { getString(it) },
                        cancelText?.let { getString(it) }
                    )
                }
                it.biometricApi.showDecryptionDialog(
                    activity, this,
                    BiometricApi.DecryptionArguments(
                        it.login,
                        this@StaticPasswordFormFragment,
                        fingerprintDialogParams,
                        null
                    )
                )
            }
        }
        // The keyboard is shown for the password field only while a context exists.
        viewModel.showKeyboardData.observe {
            context?.run { KeyboardUtils.showKeyboard(this, passwordField.editText) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reports the confirm/password sub-service to analytics on each fragment creation.
        AnalyticsProvider.onSubService("confirm", "password")
    }

    final override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        passwordField = view.requireViewById(R.id.etPassword)
        fingerprintIcon = view.requireViewById(R.id.ivFingerprint)
        logoImage = view.requireViewById(R.id.ivP24Logo)
        anotherWayButton = view.requireViewById(R.id.bAuthAnotherWay)
        fingerprintLayout = view.requireViewById(R.id.llFingerprint)
        fingerprintText = view.requireViewById(R.id.tvFingerprint)
        // The logo is chosen from the theme's junior flag, read once when the view is created.
        logoImage.setImageResource(
            if (appThemeInfo.value.isJuniorTheme) R.drawable.ic_p24_auth_juniors else R.drawable.ic_p24_auth
        )

        with(passwordField) {
            viewState.isRequired = true
            // The keyboard's action submits the password.
            (presenter as HasImeOptionsPresenter).imeActionClick = {
                viewModel.onSubmitButtonClick(passwordField)
            }
            // Called after the required flag and keyboard handler are set, so the view picks up
            // both.
            applyViewState()
        }

        // Null states are skipped, leaving the fingerprint block as it was.
        viewModel.fingerprintStateData.observe {
            it?.also(::selectViewForShow)
        }
        fingerprintIcon.setOnClickListener {
            viewModel.onFingerprintImageClick()
        }
    }
}
