/*
 * Implements KeystoreBiometricApi on the androidx BiometricPrompt. For encryption, the password is
 * wrapped in a BiometricCryptoTask run through Observable.create, and its items and errors go to
 * EncryptCallback and EncryptCallback2. Decryption tries three routes in order. First, a stored
 * fallback password is released after a plain prompt with no cipher. Otherwise, a stored encrypted
 * password is decrypted by a DECRYPT task whose cipher mode follows encryptionMode. If neither
 * exists, an EncodedPasswordIsEmptyException is reported and logged. The companion builds the
 * shared prompt info and holds the remote logger that the callbacks also use.
 */
package ua.renlalix.confirmcore.biometric.api.android.androidxbiometric

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt.PromptInfo.Builder
import androidx.biometric.BiometricPrompt.PromptInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.biometric.BiometricPrompt
import io.reactivex.Observable
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.main.delegates.RetryActivityDelegate
import ua.renlalix.confirmcore.base.ConfirmCoreConsumer
import ua.renlalix.confirmcore.biometric.api.BiometricApi
import ua.renlalix.confirmcore.biometric.api.DialogParams
import ua.renlalix.confirmcore.biometric.api.android.KeystoreBiometricApi
import ua.renlalix.confirmcore.biometric.api.android.fingerprint.EncodedPasswordIsEmptyException
import ua.renlalix.confirmcore.dependencies.ConfirmDependencies
import ua.renlalix.confirmcore.shared.RemoteLogger
import ua.renlalix.core.logger.Logger
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.utils.orZero

internal class BiometricDialogApi(
    private val appContext: Context
) : KeystoreBiometricApi() {

    private val logger: Logger = LoggerFactory.getInstance()

    companion object {
        // The same value is passed to the prompt and to both canAuthenticate checks, so the
        // availability checks and the prompt shown use the same authenticators.
        private const val DEFAULT_AUTH_TYPES: Int = 15

        // A null or zero resource id falls back to a default string; for example,
        // DialogParams(title = null) gives R.string.fingerprint_enter_title. The subtitle and all
        // the String fields are never read here, and the description is always
        // R.string.biometric_description. A Builder is returned so that callers can build it now
        // or pass it on.
        fun buildPromptInfo(
            context: FragmentActivity,
            dialogParams: DialogParams?
        ): Builder {
            val titleRes = dialogParams?.title.orZero()
            val title = context.getString(
                if (titleRes == 0) R.string.fingerprint_enter_title else titleRes
            )
            val negativeBtnTextRes = dialogParams?.cancelText.orZero()
            val negativeBtnText = context.getString(
                if (negativeBtnTextRes == 0) R.string.biometric_negative_button_use_password_text else negativeBtnTextRes
            )
            return Builder().apply {
                setTitle(title)
                setDescription(context.getString(R.string.biometric_description))
                setNegativeButtonText(negativeBtnText)
                setAllowedAuthenticators(DEFAULT_AUTH_TYPES)
                setConfirmationRequired(false)
            }
        }

        // Created once with the companion and shared by DecryptCallback2, EncryptCallback2 and the
        // empty-password branch of showDecryptionDialog.
        val eventLogger = RemoteLogger.create(
            ConfirmDependencies.getThemeInfo(),
            "bio_api",
            RemoteLogger.defaultFilter
        )
    }

    override val handlesLockoutErrors = false

    override fun showEncryptionDialog(
        activity: FragmentActivity,
        fragment: Fragment?,
        args: BiometricApi.EncryptionArguments
    ) {
        // Encryption always uses GCM_NO_PADDING, which is why a successful save marks scheme 1 and
        // decryption maps scheme 1 back to GCM.
        val blockFromInput: PromptInfo = buildPromptInfo(activity, args.dialogParams).build()
        // If building the task throws, the failure becomes an error Observable, so the same error
        // consumer handles it as it would a failure during the prompt.
        val resultBlock = try {
            val task = BiometricCryptoTask(
                RetryActivityDelegate(activity, fragment),
                blockFromInput,
                com.mtramin.rxfingerprint.b(activity, com.mtramin.rxfingerprint.a.GCM_NO_PADDING),
                args.password.toCharArray(),
                com.bumptech.glide.load.model.c(18),
                BiometricCryptoTask.CryptoMode.ENCRYPT
            )
            Observable.create(task)
         } catch (e: Exception) {
            io.reactivex.Observable.error<Any>(e)
         }
        // Subscribing starts the task; the first consumer receives each emitted item and the
        // second receives any error.
        resultBlock.subscribe(
            ConfirmCoreConsumer(5, EncryptCallback(this, args)),
            ConfirmCoreConsumer(6, EncryptCallback2(this, args))
        )
    }

    override fun showDecryptionDialog(
        activity: FragmentActivity,
        fragment: Fragment,
        args: BiometricApi.DecryptionArguments
    ) {
        val blockFromInput: Builder = buildPromptInfo(activity, args.dialogParams)
        val fallbackPassword = getFallbackPassword()
        // A fallback password exists only after EncryptCallback2 met a keystore-type error, so
        // this prompt carries no CryptoObject and success simply returns the stored password.
        if (fallbackPassword.isNotEmpty()) {
            showBiometricPrompt(activity, fragment, blockFromInput, DecryptAuthCallback(args, this))
        } else {
            // Expected to hold the ciphertext and IV joined by "-_-".
            var encodedPassword = sharedPreferences.getString("encoded_password", null)
            if (!encodedPassword.isNullOrEmpty()) {
                // пароль для шифрования и вектор инициализации храняться вместе и
                // разделяются вребенной строкой '-_-'. пример: password-_-initialization_vector
                if (!encodedPassword.contains("-_-")) {
                    // When the stored value has no separator, the IV is read from its own key and
                    // appended, so the task always gets the same shape; for example, "abc" plus IV
                    // "xyz" becomes "abc-_-xyz". The default "" keeps the !! from throwing.
                    val initializationVector = sharedPreferences.getString("initialization_vector", "")!!
                    encodedPassword = "$encodedPassword-_-$initializationVector"
                }
                // Scheme 1 is set only by saveEncodedPassword after a GCM encryption; any other
                // value, including the default 0, selects CBC_PKCS7.
                val blockModeAndPadding = if (encryptionMode == 1) {
                    com.mtramin.rxfingerprint.a.GCM_NO_PADDING
                } else {
                    com.mtramin.rxfingerprint.a.CBC_PKCS7
                }
                val promptInfo: PromptInfo = blockFromInput.build()
                val resultBlock = try {
                    val task = BiometricCryptoTask(
                        RetryActivityDelegate(activity, fragment),
                        promptInfo,
                        com.mtramin.rxfingerprint.b(activity, blockModeAndPadding),
                        encodedPassword!!,
                        com.bumptech.glide.load.model.c(18),
                        BiometricCryptoTask.CryptoMode.DECRYPT
                    )
                    Observable.create(task)
                } catch (e: Exception) {
                    io.reactivex.Observable.error<Any>(e)
                }
                resultBlock
                    .subscribe(
                        ConfirmCoreConsumer(7, DecryptCallback(args)),
                        ConfirmCoreConsumer(8, DecryptCallback2(args))
                    )
            } else {
                // With neither a fallback nor an encrypted password stored, the error is sent to
                // the caller and logged under "dec_data_1".
                EncodedPasswordIsEmptyException().let {
                    args.callback.onError(it)
                    RemoteLogger.logException(eventLogger, "dec_data_1", it)
                }
            }
        }
    }

    /**
     * The prompt is attached to the fragment, and its callbacks run on the activity's main
     * executor.
     */
    private fun showBiometricPrompt(
        activity: FragmentActivity,
        fragment: Fragment,
        promptInfo: Builder,
        callback: BiometricPrompt.AuthenticationCallback,
    ) {
        val executor = androidx.core.content.ContextCompat.getMainExecutor(activity)

        val biometricPrompt = BiometricPrompt(
            fragment,
            executor,
            callback
        )

        biometricPrompt.authenticate(promptInfo.build())
    }

    /**
     * Returns true for every canAuthenticate status except 12.
     */
    override fun isBiometricFeatureEnabled() =
        BiometricManager.from(appContext).canAuthenticate(DEFAULT_AUTH_TYPES) != 12

    /**
     * Stricter than isBiometricFeatureEnabled: both status 11 and status 12 give false.
     */
    internal override fun hasRegisteredBiometric(): Boolean {
        val statusBiometric = BiometricManager.from(appContext).canAuthenticate(DEFAULT_AUTH_TYPES)
        return statusBiometric != 12 && statusBiometric != 11
    }

    /**
     * Always reports no change for this implementation.
     */
    internal override fun wasBiometricSettingsChange(): Boolean = false

}
