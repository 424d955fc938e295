/*
 * Fingerprint biometric API built on the platform FingerprintManager. It reports whether a reader
 * is present and enrolled, and opens FingerprintDialogFragment to decrypt or encrypt the saved
 * password. Each dialog gets an authenticator (DecryptFingerprintAuth or EncryptFingerprintAuth)
 * that holds this API, along with dialog params and a cancel callback. The dialog subscribes to
 * the authenticator when it resumes. Decryption attaches the dialog synchronously to the
 * fragment's child manager, and encryption shows it on the activity's manager once the status code
 * is above 2.
 */
package ua.renlalix.confirmcore.biometric.api.android.fingerprint

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.DialogFragment

import ua.renlalix.confirmcore.biometric.api.BiometricApi
import ua.renlalix.confirmcore.biometric.api.android.KeystoreBiometricApi
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.utils.createTag

internal class AndroidFingerprintApi(
    val appContext: Context
) : KeystoreBiometricApi() {

    override val handlesLockoutErrors: Boolean = true

    /** The password kept without encryption when encrypting it failed; empty when there is none. */
    fun getPassword(): String = getFallbackPassword()

    /**
     * Always reports that the biometric settings have not changed.
     */
    override fun wasBiometricSettingsChange(): Boolean {
        return false
    }

    @Suppress("DEPRECATION")
    override fun hasRegisteredBiometric(): Boolean {
        // The && chain stops at the first false. A null FingerprintManager makes the safe call
        // yield null, which is not == true, so the answer is false.
        val fingerprintApi = com.bumptech.glide.manager.n(appContext, 12)

        return fingerprintApi.b_2 &&
                (fingerprintApi.c_2 as Context).checkSelfPermission(Manifest.permission.USE_FINGERPRINT) ==
                PackageManager.PERMISSION_GRANTED &&
                (fingerprintApi.d_2 as FingerprintManager?)?.hasEnrolledFingerprints() == true
    }

    @Suppress("DEPRECATION")
    override fun isBiometricFeatureEnabled(): Boolean {
        // Same chain as hasRegisteredBiometric, but it ends on hardware detection rather than on
        // enrolled fingerprints. A device with a reader and no enrolled finger therefore passes
        // here and fails there.
        val fingerprintApi = com.bumptech.glide.manager.n(appContext, 12)

        return fingerprintApi.b_2 &&
                (fingerprintApi.c_2 as Context).checkSelfPermission(Manifest.permission.USE_FINGERPRINT) ==
                PackageManager.PERMISSION_GRANTED &&
                (fingerprintApi.d_2 as FingerprintManager?)?.isHardwareDetected == true
    }

    override fun showDecryptionDialog(
        activity: FragmentActivity,
        fragment: Fragment,
        args: BiometricApi.DecryptionArguments
    ) {
        val fragmentManager = fragment.childFragmentManager
        // A fragment added after onSaveInstanceState would be lost on restore. The method logs and
        // returns without calling the callback.
        if (fragmentManager.isStateSaved) {
            LoggerFactory.getInstance().t("AndroidFingerprintApi")
                .d("not launching dialog, showDecryptionDialog() called after onSaveInstanceState()")
            return
        }
        val dialogCallback = args.callback
        val androidAuth = DecryptFingerprintAuth(dialogCallback, this)
        val login = args.login
        val dialogParams = args.dialogParams
        // The check is made per login. When it refuses, the else branch returns with no dialog and
        // no callback.
        val fingerprintStatus = checkBiometricStateBeforeDecryption(login)

        val fingerprintDialog = if (fingerprintStatus.canUseFingerprint) {
            FingerprintDialogFragment().apply{
                arguments = Bundle().apply {
                    putSerializable("dialogParams", dialogParams)
                    putSerializable("useAsTransparent", false)
                }
                authenticator = androidAuth
            }
        } else {
            return
        }
        // Cancel goes through FingerprintCancelHandler, which gets the full arguments. Encryption
        // instead uses the cancel callback from its arguments as it stands.
        fingerprintDialog.cancelCallback = FingerprintCancelHandler(args, this)

        // createTag is called on a new instance, so a match means a dialog with the same tag is
        // already attached; the new one is then dropped.
        val existedDialog = fragmentManager
            .findFragmentByTag(fingerprintDialog.createTag())

        if (existedDialog is DialogFragment) {
            LoggerFactory.getInstance().t("AndroidFingerprintApi")
                .d("showDecryptionDialog(); existedDialog != null, return")
            return
        }

        // commitNowAllowingStateLoss adds the dialog synchronously. A second call right after this
        // one already finds it by tag.
        fragmentManager.beginTransaction()
            .add(fingerprintDialog, fingerprintDialog.createTag())
            .commitNowAllowingStateLoss()
    }

    override fun showEncryptionDialog(
        activity: FragmentActivity,
        fragment: Fragment?,
        args: BiometricApi.EncryptionArguments
    ) {
        val dialogCallback = args.callback
        val androidAuth = EncryptFingerprintAuth(dialogCallback, this).apply {
            passwordToEncrypt = args.password
        }
        val dialogParams = args.dialogParams

        // A status code of 2 or less ends the call with no dialog and no callback. For example,
        // code 2 returns here and code 3 goes on.
        val biometricStatus = detectBiometricStatus()
        if (biometricStatus.code <= 2) {
            return
        }

        val fingerprintDialog = FingerprintDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable("dialogParams", dialogParams)
                putSerializable("useAsTransparent", false)
            }
            authenticator = androidAuth
        }.apply {
            cancelCallback = args.androidFingerprintDialogCancelCallback
        }

        // show() commits through the activity's manager without the saved-state or duplicate-tag
        // checks used for decryption.
        fingerprintDialog.show(activity.supportFragmentManager, fingerprintDialog.createTag())
    }
}
