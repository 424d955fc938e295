/*
 * Confirms the user with the Samsung Pass fingerprint dialog and keeps the password in shared
 * preferences. The encryption path stores the password inside the callback handed to
 * startIdentify, and the decryption path passes the stored string to the decryption callback.
 * Spass is created and initialised while the object is built; any failure leaves it null, which
 * makes isBiometricFeatureEnabled report false. startIdentify passes this instance and the
 * callback to SamsungFingerprintListener, and uses identifyInProgress to block a second dialog.
 */
package ua.renlalix.confirmcore.biometric.api.samsung

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.samsung.android.sdk.SsdkUnsupportedException
import com.samsung.android.sdk.pass.Spass
import com.samsung.android.sdk.pass.SpassFingerprint

import dynamic.components.utils.LogUtils

import ua.renlalix.confirmcore.biometric.api.BiometricApi
import ua.renlalix.core.base.CoreApplication
import ua.renlalix.core.logger.Logger
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.utils.orFalse
import ua.renlalix.core.utils.storage.StringPrefDelegate

internal class SamsungBiometricApi : BiometricApi() {

    private val logger: Logger = LoggerFactory.getInstance()
    /**
     * Set by startIdentify. Within this class it is cleared only when starting the dialog throws
     * IllegalStateException, so other code must reset it before another dialog can open.
     */
    var identifyInProgress = false

    /**
     * Read and written through the inherited sharedPreferences under the
     * fingerprint_password_samsung key.
     */
    internal var encodePassword: String by StringPrefDelegate(sharedPreferences, "fingerprint_password_samsung")

    /**
     * Any of the three caught exceptions leaves spass null, so the feature reads as disabled and
     * spassFingerprint is never created.
     */
    private val spass: Spass? = try {
        Spass().also { spass -> spass.initialize(CoreApplication.instance) }
    } catch (e: SsdkUnsupportedException) {
        logger.e("Exception: $e")
        null
    } catch (e: UnsupportedOperationException) {
        logger.i("Fingerprint Service is not supported in the device")
        null
    } catch (e: Exception) {
        logger.e("Exception: $e")
        null
    }

    private var spassFingerprint: SpassFingerprint? = null

    override fun showEncryptionDialog(
            activity: FragmentActivity,
            fragment: Fragment?,
            args: EncryptionArguments
    ) = startIdentify(activity) {
        encodePassword = args.password
        args.callback.onSuccessEncrypt()
    }

    override fun showDecryptionDialog(
            activity: FragmentActivity,
            fragment: Fragment,
            args: DecryptionArguments
    ) = startIdentify(activity) {
        args.callback.onSuccessDecrypt(encodePassword.orEmpty())
    }

    override fun isBiometricFeatureEnabled(): Boolean = spass?.isFeatureEnabled(Spass.DEVICE_FINGERPRINT).orFalse()

    override fun isKeysInvalidatedThrowable(throwable: Throwable): Boolean = false

    override fun isBiometricLockoutError(throwable: Throwable): Boolean = false

    /**
     * spassFingerprint stays null when the feature was disabled at construction. Exceptions from
     * hasRegisteredFinger are logged and count as no registered finger.
     */
    override fun hasRegisteredBiometric(): Boolean = try {
        spassFingerprint?.hasRegisteredFinger().orFalse()
    } catch (e: Exception) {
        LogUtils.log(e)
        false
    }

    override fun wasBiometricSettingsChange(): Boolean = false

    override val handlesLockoutErrors: Boolean = true

    /**
     * Must stay below the spassFingerprint declaration, because Kotlin runs initialisers in order.
     * Placed earlier, the "= null" initialiser would overwrite the instance created here; it also
     * needs spass to be already initialised.
     */
    init {
        if (isBiometricFeatureEnabled()) {
            spassFingerprint = SpassFingerprint(CoreApplication.instance)
            logger.i("Fingerprint Service is supported in the device.")
            logger.i("SDK version : " + spass?.versionName)
        }
    }

    fun startIdentify(activity: FragmentActivity, callback: () -> Unit) {
        // Only one identification dialog may be shown at a time
        if (!identifyInProgress) {
            identifyInProgress = true
            try {
                spassFingerprint?.startIdentifyWithDialog(
                        activity, SamsungFingerprintListener(this, callback), false
                )
            } catch (e: IllegalStateException) {
                identifyInProgress = false
                logger.e("Exception: $e")
            }
        }
    }


}
