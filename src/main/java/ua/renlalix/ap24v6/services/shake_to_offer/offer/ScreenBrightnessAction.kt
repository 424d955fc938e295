/*
 * Brightens the host window while the barcode dialog is open and restores it afterwards. The two
 * public constructors set mode 0 for opening and mode 1 for closing. Both share the saved level
 * through the fragment's brightness field, so the opening action must run before the closing one
 * for the restore to use the real system value.
 */
package ua.renlalix.ap24v6.services.shake_to_offer.offer

import android.provider.Settings
import ua.renlalix.ap24v6.services.shake_to_offer.ShakeToOfferActivity

class ScreenBrightnessAction private constructor(
    val mode: Int,
    val activity: ShakeToOfferActivity,
    val fragment: OfferFragment
) : () -> Unit {

    // Saves the system brightness and switches the window to full brightness
    constructor(fragment: OfferFragment, activity: ShakeToOfferActivity) : this(0, activity, fragment)

    // Restores the brightness saved by the opening action
    constructor(activity: ShakeToOfferActivity, fragment: OfferFragment) : this(1, activity, fragment)

    override fun invoke() {
        when (mode) {
            0 -> with(activity) {
                with(fragment) {
                    val context = requireContext()
                    // Dividing by 255 turns the system setting into the window's 0 to 1 scale. For
                    // example, 128 becomes about 0.502.
                    brightness = try {
                        Settings.System.getFloat(
                            context.contentResolver,
                            Settings.System.SCREEN_BRIGHTNESS
                        ) / 255f
                    } catch (e: Settings.SettingNotFoundException) {
                        // With -1 saved, restoring sets a negative value, which tells Android to
                        // follow the user's preferred brightness.
                        e.printStackTrace()
                        -1f
                    }

                    // The changed attributes are assigned back to the window so it applies them.
                    window.attributes = window.attributes.apply { screenBrightness = 1f }
                }
            }
            else -> {
                // The closing action reads the level saved by the opening action. If the dialog
                // never opened, that is the fragment's default of 0.5.
                val brightness = fragment.brightness
                with(activity) {
                    window.attributes = window.attributes.apply { screenBrightness = brightness }
                }
            }
        }
    }
}
