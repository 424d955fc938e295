/*
 * Declares a navigation destination, annotated with a screen name, whose only entry is home and
 * whose deep link is empty by default.
 */
package ua.renlalix.ap24v6.services.userinfo.voicebiometrics

import ua.renlalix.core.navigation.Destination
import ua.renlalix.core.navigation.ScreenName

@ScreenName(name = "voice_biometrics")
enum class VoiceBiometrics(override val deepLink: String = "") : Destination {
    home,
}
