/*
 * Picks the biometric implementation for the device and holds the preference-backed state shared
 * by all implementations. createBiometricApi asks a provider for an instance, and the private
 * overload chooses between the Samsung, AndroidX dialog, legacy fingerprint and unavailable
 * implementations. Subclasses supply the platform checks (feature enabled, registered biometrics,
 * settings change) and the encryption and decryption dialogs. The concrete methods combine those
 * checks into a BiometricStatus and keep per-login "asked" flags, an app-wide activation flag and
 * a settings-changed flag in sharedPreferences. checkBiometricStateBeforeDecryption reads the
 * activation flag before the status check, because that check clears the flag.
 */
package ua.renlalix.confirmcore.biometric.api

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.samsung.android.sdk.SsdkVendorCheck
import ua.renlalix.ap24.R
import ua.renlalix.confirmcore.base.ConfirmPreferences
import ua.renlalix.confirmcore.biometric.api.android.androidxbiometric.BiometricDialogApi
import ua.renlalix.confirmcore.biometric.api.android.fingerprint.AndroidFingerprintApi
import ua.renlalix.confirmcore.biometric.api.notavailable.NotAvailableBiometricApi
import ua.renlalix.confirmcore.biometric.api.samsung.SamsungBiometricApi
import ua.renlalix.confirmcore.biometric.callback.EncryptionCallback
import ua.renlalix.confirmcore.biometric.callback.ErrorCallback
import ua.renlalix.confirmcore.biometric.callback.FingerprintDialogCallback
import ua.renlalix.confirmcore.biometric.common.AuthenticatingStatus
import ua.renlalix.confirmcore.biometric.common.BiometricStatus
import ua.renlalix.confirmcore.biometric.common.ErrorStatus
import ua.renlalix.confirmcore.biometric.common.FailedStatus
import ua.renlalix.confirmcore.biometric.common.IdleStatus
import ua.renlalix.confirmcore.biometric.common.SucceededStatus
import ua.renlalix.core.base.CoreApplication
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.utils.DeviceUtils
import ua.renlalix.core.utils.storage.BooleanPrefDelegate

/**
 * Every preference write below uses commit(), so it is synchronous, and this lint warning is
 * suppressed for the whole class.
 */
@SuppressLint("ApplySharedPref")
abstract class BiometricApi {

    interface BiometricApiProvider {
        fun provideBiometricApi(): BiometricApi
    }

    /**
     * The default provider passes the application context to both provider objects it builds.
     */
    class BiometricApiProviderImpl(
        private val appContext: Context = CoreApplication.getInstance()
    ) : BiometricApiProvider {

        override fun provideBiometricApi(): BiometricApi {
            return createBiometricApi(
                object : EmptyAndroidFingerprintApiProvider {
                    override fun provideAndroidFingerprintApi() = appContext
                },
                object : EmptyBiometricManagerProvider {
                    override fun provideBiometricManagerInterface() = appContext
                }
            )
        }
    }

    /**
     * Provider for test.
     */
    class BiometricApiProviderTest(
        private val androidFingerprintApiProvider: EmptyAndroidFingerprintApiProvider,
        private val biometricManagerInterface: EmptyBiometricManagerProvider
    ) : BiometricApiProvider {
        override fun provideBiometricApi(): BiometricApi {
            return createBiometricApi(androidFingerprintApiProvider, biometricManagerInterface)
        }
    }

    /**
     * Backs the per-login and activation flags below; the companion's forceAndroidXBiometricApi is
     * also stored in ConfirmPreferences.fingerprintPreferences.
     */
    val sharedPreferences = ConfirmPreferences.fingerprintPreferences

    class EncryptionArguments(
        val password: String,
        val callback: EncryptionCallback,
        val dialogParams: DialogParams?,
        val androidFingerprintDialogCancelCallback: FingerprintDialogCallback?
    )

    class DecryptionArguments(
        val login: String,
        val callback: ErrorCallback,
        val dialogParams: DialogParams?,
        val androidFingerprintDialogCancelCallback: FingerprintDialogCallback?,
    )

    data class StateBeforeDecryptionResult(
        val canUseFingerprint: Boolean,
        val fingerprintSettingsChangedDuringActivatedFingerprint: Boolean
    )

    companion object {

        /**
         * The JvmName overrides keep this property's JVM accessors from clashing with the explicit
         * getForceAndroidXBiometricApi and setForceAndroidXBiometricApi functions declared below.
         */
        @get:JvmName("isForceAndroidXBiometricApi")
        @set:JvmName("updateForceAndroidXBiometricApi")
        var forceAndroidXBiometricApi: Boolean by BooleanPrefDelegate(
            ConfirmPreferences.fingerprintPreferences,
            "forceAndroidXBiometricApi"
        )

        /** Whether the AndroidX biometric dialog is used whatever the Android version (a debug setting). */
        @JvmStatic
        fun getForceAndroidXBiometricApi(): Boolean = forceAndroidXBiometricApi

        /**
         * Stores the flag through the delegate, so it persists and affects the next
         * createBiometricApi call.
         */
        @JvmStatic
        fun setForceAndroidXBiometricApi(force: Boolean) {
            forceAndroidXBiometricApi = force
        }

        /** The biometric API of this device. */
        @JvmStatic
        fun getInstance(): BiometricApi = createBiometricApi()

        /**
         * Prefix of the per-login key, so login "user1" maps to "pref_fingerprint_user1".
         */
        private const val BIOMETRIC_PREF = "pref_fingerprint_"
        /**
         * Used as a key on its own, so the activation flag is shared by all logins.
         */
        private const val BIOMETRIC_STATE_SHARED_KEY_PREF = "fingerprint_state_"

        private const val ACTION_LOCKOUT_RESET_FINGERPRINT = "com.android.server.fingerprint.ACTION_LOCKOUT_RESET"
        private const val ACTION_LOCKOUT_RESET_FINGERPRINT_BIOMETRIC = "com.android.server.biometrics.fingerprint.ACTION_LOCKOUT_RESET"
        private const val ACTION_LOCKOUT_RESET_FACE_BIOMETRIC = "com.android.server.biometrics.face.ACTION_LOCKOUT_RESET"
        /**
         * Action strings of the system lockout-reset broadcasts for fingerprint and face, gathered
         * in one list.
         */
        val biometricLockoutBroadcastReceiverEvents = listOf(
            ACTION_LOCKOUT_RESET_FINGERPRINT,
            ACTION_LOCKOUT_RESET_FINGERPRINT_BIOMETRIC,
            ACTION_LOCKOUT_RESET_FACE_BIOMETRIC
        )

        /**
         * Public entry point. Tests can pass a provider such as BiometricApiProviderTest to inject
         * their own providers.
         */
        fun createBiometricApi(biometricApiProvider: BiometricApiProvider = BiometricApiProviderImpl()): BiometricApi {
            return biometricApiProvider.provideBiometricApi()
        }

        /**
         * Samsung is chosen first, only when the dialog API is disabled. Otherwise the dialog
         * API's enabled check decides. For example, a non-Samsung device on API 28 with the dialog
         * enabled and no force flag gets AndroidFingerprintApi, and with no support at all it gets
         * NotAvailableBiometricApi.
         */
        private fun createBiometricApi(
            androidFingerprintApiProvider: EmptyAndroidFingerprintApiProvider,
            biometricManagerInterface: EmptyBiometricManagerProvider
        ): BiometricApi {
            val sdkInt = Build.VERSION.SDK_INT
            // This instance is built only to run the check. A second instance is constructed if
            // BiometricDialogApi is the one returned.
            val isBiometricDialogApiEnabled =
                BiometricDialogApi(biometricManagerInterface.provideBiometricManagerInterface()).isBiometricFeatureEnabled()
            // Samsung SDK is used only when the system biometric API is unavailable
            return if (SsdkVendorCheck.isSamsungDevice() && !isBiometricDialogApiEnabled) {
                SamsungBiometricApi()
            } else if (isBiometricDialogApiEnabled) {
                // The enabled check always goes through BiometricDialogApi, but below Q the
                // returned implementation is AndroidFingerprintApi unless forceAndroidXBiometricApi is set.
                if (sdkInt >= Build.VERSION_CODES.Q || forceAndroidXBiometricApi) {
                    BiometricDialogApi(biometricManagerInterface.provideBiometricManagerInterface())
                } else {
                    AndroidFingerprintApi(androidFingerprintApiProvider.provideAndroidFingerprintApi())
                }
            } else {
                NotAvailableBiometricApi()
            }
        }
    }

    abstract val handlesLockoutErrors: Boolean

    abstract fun isBiometricLockoutError(throwable: Throwable): Boolean

    abstract fun isKeysInvalidatedThrowable(throwable: Throwable): Boolean

    internal abstract fun isBiometricFeatureEnabled(): Boolean

    internal abstract fun hasRegisteredBiometric(): Boolean

    internal abstract fun wasBiometricSettingsChange(): Boolean

    abstract fun showEncryptionDialog(activity: FragmentActivity, fragment: Fragment?, arguments: EncryptionArguments)

    abstract fun showDecryptionDialog(activity: FragmentActivity, fragment: Fragment, arguments: DecryptionArguments)

    /**
     * Persisted. It is set to true on SucceededStatus and cleared on FailedStatus by
     * detectBiometricStatusAndResetIfNeed.
     */
    var hasDetectedSystemSettingsChanged: Boolean by BooleanPrefDelegate(
        sharedPreferences,
        "hasDetectedSystemSettingsChanged"
    )

    var hasDetectedSystemSettingsChangedAfsLogin: Boolean by BooleanPrefDelegate(
        sharedPreferences,
        "hasDetectedSystemSettingsChangedAfsLogin"
    )

    val prefsPasswordEncryptionSalt = "PASSWORD_ENCRYPTION_SALT_PLACEHOLDER"

    /**
     * Trace: activation is true and the settings changed, so the status is SucceededStatus. That
     * sets the changed flag, clears activation and returns false. This result is then flagged, and
     * the login's "asked" flag is reset so the suggestion can be shown again.
     */
    fun checkBiometricStateBeforeDecryption(login: String): StateBeforeDecryptionResult {
        // Must be read before the next call, which writes false to the activation flag for every
        // status except ErrorStatus.
        val wasFingerprintActivated = isBiometricActivatedInApp()
        var fingerprintSettingsChangedDuringActivatedFingerprint = false
        val canUseFingerprint = detectBiometricStatusAndResetIfNeed()
        // For IdleStatus and AuthenticatingStatus the changed flag keeps whatever value was stored
        // earlier.
        if (!canUseFingerprint && wasFingerprintActivated && hasDetectedSystemSettingsChanged) {
            // fingerprint settings changed for already activated fingerprint in login
            fingerprintSettingsChangedDuringActivatedFingerprint = true
            resetAskedAboutBiometricBefore(login)
        }
        return StateBeforeDecryptionResult(canUseFingerprint, fingerprintSettingsChangedDuringActivatedFingerprint)
    }

    /**
     * Null means encryption may proceed, and that happens only for ErrorStatus, which
     * detectBiometricStatus returns when every check passes.
     */
    fun checkForErrorMessageBeforeEncryption(biometricStatus: BiometricStatus = detectBiometricStatus()): Message? {
        return when (biometricStatus) {
            ErrorStatus -> null
            FailedStatus -> Message.Res(R.string.add_at_least_one_fingerprint)
            else -> Message.Res(R.string.fingerprint_not_available_at_the_moment)
        }
    }

    /**
     * Wipes the whole preferences file synchronously, including every login's flags and the
     * activation state.
     */
    fun clearUserRelatedData() {
        sharedPreferences.edit().clear().commit()
    }

    /**
     * The checks run in order and the first match wins. For example, a rooted device with
     * biometrics enabled gets AuthenticatingStatus even if nothing is registered.
     */
    fun detectBiometricStatus(): BiometricStatus {
        return when {
            !isBiometricFeatureEnabled() -> IdleStatus
            DeviceUtils.isRooted() -> AuthenticatingStatus
            !hasRegisteredBiometric() -> FailedStatus
            wasBiometricSettingsChange() -> SucceededStatus
            else -> ErrorStatus
        }
    }

    /**
     * Returns true only for ErrorStatus and then leaves all flags untouched. Every other status
     * also clears in-app activation. The default argument runs a fresh detection on each call.
     */
    fun detectBiometricStatusAndResetIfNeed(biometricStatus: BiometricStatus = detectBiometricStatus()): Boolean {
        // reset biometric change flag
        when (biometricStatus) {
            ErrorStatus -> return true
            FailedStatus -> hasDetectedSystemSettingsChanged = false
            SucceededStatus -> hasDetectedSystemSettingsChanged = true
            else -> {
                // do nothing, no reset
            }
        }
        saveBiometricStateActivationInApp(false)
        return false
    }

    /**
     * Defaults to false for a login that was never recorded.
     */
    private fun isAskedAboutBiometricBefore(login: String): Boolean {
        return sharedPreferences.getBoolean(BIOMETRIC_PREF + login, false)
    }

    fun isBiometricActivatedInApp(): Boolean {
        return sharedPreferences.getBoolean(BIOMETRIC_STATE_SHARED_KEY_PREF, false)
    }

    /**
     * Short-circuits left to right, so hasRegisteredBiometric runs only if all the earlier
     * conditions pass.
     */
    fun needToShowBiometricSuggestionDialog(login: String): Boolean {
        return isBiometricFeatureEnabled() &&
                DeviceUtils.isRooted().not() &&
                isBiometricActivatedInApp().not() &&
                isAskedAboutBiometricBefore(login).not() &&
                hasRegisteredBiometric()
    }

    /**
     * Writes false rather than removing the key. For reads through isAskedAboutBiometricBefore the
     * effect is the same.
     */
    fun resetAskedAboutBiometricBefore(login: String) {
        sharedPreferences.edit().putBoolean(BIOMETRIC_PREF + login, false).commit()
    }

    /**
     * Open so that subclasses can override how activation is stored.
     */
    open fun saveBiometricStateActivationInApp(activated: Boolean) {
        sharedPreferences.edit().putBoolean(BIOMETRIC_STATE_SHARED_KEY_PREF, activated).commit()
    }

    /**
     * Marks the login as asked, which makes needToShowBiometricSuggestionDialog return false for
     * it.
     */
    fun setAskedAboutBiometricBefore(login: String) {
        sharedPreferences.edit().putBoolean(BIOMETRIC_PREF + login, true).commit()
    }
}
