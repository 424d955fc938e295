/*
 * Launches a one-shot biometric enrollment. Callers build the intent with getIntent, which carries
 * the fingerprint password. onCreate passes that password to the biometric API's encryption
 * dialog. Success, failure and cancel all lead to one method that posts a biometric state event
 * through P24FlutterEngine and closes the activity. A lockout failure is recorded on the holder
 * before that state is read, so the event reflects it.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods.biometric_activation

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.internal.mlkit_vision_text_common.V
import com.google.android.gms.internal.mlkit_vision_text_common.q0
import com.mtramin.rxfingerprint.data.FingerprintAuthenticationException
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.flutterbridge.events.HostEvent
import ua.renlalix.ap24v6.flutterbridge.methods.methods.BiometricEvent
import ua.renlalix.ap24v6.flutterbridge.methods.methods.BiometricGlobalState
import ua.renlalix.ap24v6.flutterbridge.methods.methods.BiometricHolder
import ua.renlalix.confirmcore.biometric.api.BiometricApi
import ua.renlalix.confirmcore.biometric.api.DialogParams
import ua.renlalix.confirmcore.biometric.callback.EncryptionCallback
import ua.renlalix.confirmcore.biometric.callback.FingerprintDialogCallback
import ua.renlalix.p24core.utils.AppThemeManager

/**
 * Transparent activity for biometric activation. It shows the biometric encryption dialog and,
 * once the dialog is finished, reports the resulting biometric state to Flutter and finishes.
 */
class BiometricActivationTransparentActivity : AppCompatActivity() {

    /**
     * Each activity instance gets its own holder, and every callback below reads state from this
     * one holder.
     */
    private val biometricHolder = BiometricHolder(BiometricApi.createBiometricApi())

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so it is in place when the activity is
        // created.
        AppThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        q0.d(this)
        q0.a(this, true)
        // The status bar colour and the window background are both made transparent, so only the
        // system biometric dialog appears over the previous screen.
        window.setStatusBarColor(Color.TRANSPARENT)
        window.setBackgroundDrawableResource(R.drawable.transparent_background)
        // If the extra is missing, an empty password is passed to the dialog.
        val fingerprintPassword = intent.getStringExtra(ARG_FINGERPRINT_PASSWORD) ?: ""
        // The dialog is shown only on first creation. A recreated instance with saved state does
        // not open a second dialog.
        if (savedInstanceState == null) {
            biometricHolder.biometricApi.showEncryptionDialog(
                this,
                null,
                BiometricApi.EncryptionArguments(
                    fingerprintPassword,
                    object : EncryptionCallback {
                        override fun onSuccessEncrypt() {
                            updateBiometricTurnedOnAndStatus()
                        }

                        // Every failure reports state and finishes.
                        override fun onEncryptFail(throwable: Throwable) {
                            // Only a FingerprintAuthenticationException that the API classifies as
                            // a lockout is recorded on the holder. Every other failure goes
                            // straight to reporting.
                            if (throwable is FingerprintAuthenticationException) {
                                if (biometricHolder.biometricApi.isBiometricLockoutError(throwable)) {
                                    biometricHolder.onEncounteredBiometricLockout(throwable.a)
                                }
                            }
                            updateBiometricTurnedOnAndStatus()
                        }
                    },
                    DialogParams(
                        R.string.turn_on_fingerprint_dialog_title,
                        R.string.turn_on_fingerprint_dialog_subtitle,
                        R.string.cancel
                    ),
                    object : FingerprintDialogCallback {
                        // Cancelling the dialog reports the current state just like a success or
                        // failure does.
                        override fun onAndroidFingerprintDialogCanceled() {
                            updateBiometricTurnedOnAndStatus()
                        }
                    }
                )
            )
        }
    }

    /**
     * Success, failure and cancel all end here. The state is read once, sent to
     * Flutter and then the activity finishes, so each dialog outcome must call this only once.
     */
    private fun updateBiometricTurnedOnAndStatus() {
        // The state is read after any lockout has been recorded, so a lockout failure is reflected
        // in the status message and in the error flag.
        val state = biometricHolder.getState()
        P24FlutterEngine.sendEvent(
            HostEvent.biometric,
            V.a(
                BiometricEvent.stateChanged(
                    BiometricGlobalState(
                        biometricHolder.isTurnedOn(),
                        state.status.getMessageString(this), state.isError
                    )
                )
            )
        )
        // The activity closes right after the event is sent, so the caller regains control with no
        // result intent.
        finish()
    }

    companion object {
        /**
         * The same key is used to write the extra in getIntent and to read it in onCreate.
         */
        private const val ARG_FINGERPRINT_PASSWORD = "fingerprintPassword"
        /**
         * Callers should start the activity through this factory so the password extra is stored
         * under the key onCreate expects.
         */
        fun getIntent(context: Context, fingerprintPassword: String): Intent {
            val intent = Intent(context, BiometricActivationTransparentActivity::class.java)
            intent.putExtra(ARG_FINGERPRINT_PASSWORD, fingerprintPassword)
            return intent
        }
    }
}
