/*
 * Wraps a SettingsUiCallback: it forwards the received Boolean, then disables the P2M switch (code
 * 0) or the face-pay switch (other codes) while that value is true, and enables it when false.
 */
package ua.renlalix.ap24v6.services.transfer.settings

class SwitchEnabledCallback(
    private val settingsCallback: SettingsUiCallback,
    private val fragment: PaymentsSettingsFragment,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        when (type) {
            0 -> {
                settingsCallback(p0)
                fragment.binding.scvEnableP2m.isEnabled = !(p0 as Boolean)
            }
            else -> {
                settingsCallback(p0)
                fragment.binding.scvEnableFacepay.isEnabled = !(p0 as Boolean)
            }
        }
    }

}
