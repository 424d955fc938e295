/*
 * Collects four text-field values for logging in on a client's behalf and passes them to
 * AuthUnderClientViewModel, which sends the request, saves the session and navigates. The fragment
 * is also the callback target for the biometric encryption dialog. When the view model emits a
 * dialog holder, the fragment opens the dialog and routes each outcome (success, failure or
 * cancel) back into the view model, which then finishes saving the pending login result.
 */
package ua.renlalix.ap24v6.services.administration.auth_under_client

import android.os.Bundle
import android.view.View
import dynamic.components.elements.button.ButtonComponentViewImpl
import dynamic.components.elements.edittext.EditTextComponentViewImpl
import ua.renlalix.ap24.R
import ua.renlalix.confirmcore.biometric.callback.EncryptionCallback
import ua.renlalix.confirmcore.biometric.callback.FingerprintDialogCallback
import ua.renlalix.confirmcore.biometric.api.BiometricApi
import ua.renlalix.confirmcore.biometric.api.DialogParams
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider

class AuthUnderClientFragment : BaseFragment<AuthUnderClientViewModel>(), EncryptionCallback, FingerprintDialogCallback {

    override val resId: Int = R.layout.auth_under_client_fragment

    override val viewModelClass = AuthUnderClientViewModel::class.java

    override fun observeLiveData() {
        super.observeLiveData()

        // The holder brings the view model's own BiometricApi instance, so the dialog runs on the
        // same API object that the view model cleared and pre-checked before emitting.
        observe(viewModel.showFingerprintDialogData) { holder ->
            // The client's fingerprint password is encrypted under the fingerprint; the outcome
            // comes back to this fragment's EncryptionCallback and FingerprintDialogCallback.
            val params = DialogParams(R.string.turn_on_fingerprint_dialog_title, R.string.turn_on_fingerprint_dialog_subtitle, R.string.cancel)
            val args = BiometricApi.EncryptionArguments(holder.password, this, params, this)
            holder.biometricApi.showEncryptionDialog(requireActivity(), this, args)
        }
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider = StandardToolbarCoordinator("\u0410\u041f\u041a")

    /**
     * Cancel, failure and success each forward to the view model, and each path ends with the
     * pending login result being saved, so dismissing the dialog still completes the login.
     */
    override fun onAndroidFingerprintDialogCanceled() {
        viewModel.onAndroidFingerprintDialogCanceled()
    }

    override fun onEncryptFail(throwable: Throwable) {
        viewModel.onEncryptFail(throwable)
    }

    override fun onSuccessEncrypt() {
        viewModel.onSuccessEncrypt()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (view.findViewById<ButtonComponentViewImpl>(R.id.bContinue)).apply {
            this.setStateValue(getString(R.string.continue_res))
            // The fields are read when the button is clicked, so the latest typed values are sent.
            // Empty-field checks happen in the view model, which posts an error instead of sending
            // a request.
            this.setOnClickListener {
                val login = view.findViewById<EditTextComponentViewImpl>(R.id.etLogin).getStringValue()
                val password = view.findViewById<EditTextComponentViewImpl>(R.id.etPassword).getStringValue()
                val passwordEca = view.findViewById<EditTextComponentViewImpl>(R.id.etPasswordECA).getStringValue()
                val tempOtpEca = view.findViewById<EditTextComponentViewImpl>(R.id.etTempOTPECA).getStringValue()
                // The view model takes these four values positionally as phone, ldap, passwordEca
                // and otpEca, so the order of the arguments matters.
                viewModel.onAuthFromClientClicked(login, password, passwordEca, tempOtpEca)
            }
        }
    }
}
