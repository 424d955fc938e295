/*
 * A BiometricApi with no biometric support behind it. Both dialog methods do nothing, and every
 * check reports false, so callers see no enabled feature, no enrolled biometric, no settings
 * change, no lockout and no invalidated keys.
 */
package ua.renlalix.confirmcore.biometric.api.notavailable

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import ua.renlalix.confirmcore.biometric.api.BiometricApi

internal class NotAvailableBiometricApi : BiometricApi() {

    /**
     * Reported as true even though isBiometricLockoutError here matches no throwable.
     */
    override val handlesLockoutErrors: Boolean = true

    override fun showEncryptionDialog(
            activity: FragmentActivity,
            fragment: Fragment?,
            args: EncryptionArguments
    ) = Unit

    override fun showDecryptionDialog(
            activity: FragmentActivity,
            fragment: Fragment,
            args: DecryptionArguments
    ) = Unit

    override fun isKeysInvalidatedThrowable(throwable: Throwable): Boolean = false

    override fun isBiometricLockoutError(throwable: Throwable): Boolean = false

    override fun hasRegisteredBiometric(): Boolean = false

    override fun isBiometricFeatureEnabled(): Boolean = false

    override fun wasBiometricSettingsChange(): Boolean = false

}
