/*
 * Shows whether a password change succeeded and, after success, may offer to turn on biometric
 * login. The input model read from the arguments drives the result text, colour and icon. It is
 * also handed to the view model, which decides whether the biometric switch is shown. Turning the
 * switch on asks the view model to check first; if it passes, the view model emits the password
 * holder and this fragment opens an encryption dialog. The dialog's success, failure or cancel
 * callbacks then set the switch state. The next button and the back key both leave through
 * navigateBack.
 */
package ua.renlalix.ap24v6.services.change_password

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.google.android.gms.internal.mlkit_vision_common.X3
import com.google.android.gms.internal.mlkit_vision_common.d4
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.ResultScreenFragmentBinding
import ua.renlalix.confirmcore.biometric.api.BiometricApi
import ua.renlalix.confirmcore.biometric.api.DialogParams
import ua.renlalix.confirmcore.biometric.callback.EncryptionCallback
import ua.renlalix.confirmcore.biometric.callback.FingerprintDialogCallback
import ua.renlalix.core.base.BackPressInterceptor
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.setTextColorFromAttr
import unnamed.FragmentViewBindingDelegate
import java.io.Serializable

class ChangePasswordResultFragment : BaseFragment<ChangePasswordResultViewModel>(),
    EncryptionCallback, FingerprintDialogCallback, BackPressInterceptor {

    override val resId = R.layout.result_screen_fragment
    override val viewModelClass = ChangePasswordResultViewModel::class.java
    /**
     * Read lazily from the arguments, where the navigation puts its data. initViewModel also reads
     * it, so a missing entry fails there.
     */
     val inputModel: Lazy<InputModel> = lazy {
        requireArguments().getSerializable(ua.renlalix.core.navigation.Navigation.DATA_KEY) as InputModel
    }

    private val model: InputModel by inputModel
     /**
      * Every use goes through ?., so view calls are skipped when no binding is available.
      */
     val binding by FragmentViewBindingDelegate(this, ResultScreenFragmentBinding::class.java)

    override val initViewModel: () -> ChangePasswordResultViewModel = { ChangePasswordResultViewModel(model) }

    override fun navigateBack() {
        d4.a(X3.b(this))
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Success: fixed success text in the success colour with a check icon.
        if (model.isSuccess) {
            binding?.changePasswordResultText?.setText(R.string.tv_result_success)
            binding?.changePasswordResultText?.setTextColorFromAttr(R.attr.pb_successColor_attr)
            binding?.iconView?.setImageResource(R.drawable.ic_check)
        } else {
            // A null or empty message falls back to the generic error text; otherwise the message
            // is shown as is.
            if (model.errorMessage.isNullOrEmpty()) {
                binding?.changePasswordResultText?.setText(R.string.tv_result_error)
            } else {
                binding?.changePasswordResultText?.setText(model.errorMessage)
            }
            binding?.changePasswordResultText?.setTextColorFromAttr(R.attr.pb_errorColor_attr)
            binding?.iconView?.setImageResource(R.drawable.ic_wrong)
        }
        // Only switching on is acted on; switching off does nothing here. The checked state is
        // otherwise corrected by the encryption callbacks.
        binding?.biometricChecker?.setCheckListener { isChecked ->
            if (isChecked) {
                viewModel.onSwitchTurnedOn()
            }
        }
        observe(viewModel.showFingerprintDialogData) { holder ->
            // The new password is encrypted under the fingerprint; the outcome comes back to this
            // fragment's EncryptionCallback.
            val params = DialogParams(R.string.turn_on_fingerprint_dialog_title, R.string.turn_on_fingerprint_dialog_subtitle, R.string.cancel)
            val args = BiometricApi.EncryptionArguments(holder.password, this, params, this)
            holder.biometricApi.showEncryptionDialog(requireActivity(), this, args)
        }
        binding?.nextButton?.setOnClickListener { navigateBack() }

    }

    override fun observeLiveData() {
        super.observeLiveData()
        // The value is set once in the view model's init. It is false whenever the change failed,
        // and on success it follows the detected biometric status.
        observe(viewModel.showBiometricSuggestionData) {
            binding?.biometricChecker?.isVisible = it
        }
    }

    /**
     * The view model decides whether to show an error; the switch is unchecked on any failure.
     */
    override fun onEncryptFail(throwable: Throwable) {
        viewModel.onEncryptFail(throwable)
        binding?.biometricChecker?.setChecked(false)
    }

    /** Encryption succeeded: biometric login is on, so the switch stays checked. */
    override fun onSuccessEncrypt() {
        binding?.biometricChecker?.setChecked(true)
    }

    /**
     * A cancelled dialog leaves biometrics off, so the switch is unchecked.
     */
    override fun onAndroidFingerprintDialogCanceled() {
        binding?.biometricChecker?.setChecked(false)
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider =
        StandardToolbarCoordinator()
            .title(R.string.change_password_title)
            .subtitle(R.string.change_password_subtitle)

    /**
     * Back leaves the same way as the next button and returns false.
     */
    override fun onBackPressed(): Boolean {
        navigateBack()
        return false
    }

    /**
     * Serializable so it can travel in the fragment arguments. A null fingerprintPassword stops
     * the encryption dialog from opening.
     */
    class InputModel(
        val isSuccess: Boolean,
        val fingerprintPassword: String?,
        val errorMessage: String?
    ) : Serializable
}
