/*
 * Serves as one-argument callbacks for loading voice biometric data, with caseIndex picking the
 * role. Case 0 registers an entry on an ErrorManagerBuilder, pairing NetworkResponseErrorException
 * with the result of b applied to a case-2 instance of this class. Case 1 sends a loaded bean to
 * the sample screen as JSON, or to home when either of its strings is missing or empty. Any other
 * case goes to the error screen and passes the exception's message.
 */
package ua.renlalix.ap24v6.services.userinfo.voicebiometrics

import dynamic.components.utils.GsonParser
import ua.renlalix.ap24v6.services.userinfo.models.VoiceBiometricBean
import ua.renlalix.ap24v6.servicenavigation.NavigationUtils
import ua.renlalix.core.navigation.ScreenRequest
import ua.renlalix.core.network.errors.ErrorManagerBuilder
import ua.renlalix.core.network.errors.NetworkResponseErrorException

// caseIndex selects the callback: error registration, bean result or error result
internal class VoiceBiometricsCallbacks(
    private val navigator: ScreenRequest,
    private val caseIndex: Int
) :
    (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (caseIndex) {
            0 -> {
                p1 as ErrorManagerBuilder
                // This class reference becomes the key of the registered pair.
                val dummy = NetworkResponseErrorException::class
                val arg2 = VoiceBiometricsCallbacks(navigator, 2)

                p1.registerErrors(dummy to aws.sdk.kotlin.runtime.auth.credentials.internal.ssooidc.serde.b(arg2, 15))

            }
            1 -> {
                p1 as VoiceBiometricBean
                val navigator = navigator
                // Both strings must be non-null and non-empty; for example, a bean with updated
                // set and expiry empty goes to home.
                val isNotEmpty = p1.expiry?.isNotEmpty() == true && p1.updated?.isNotEmpty() == true
                if (isNotEmpty) {
                    NavigationUtils.navigateTo(
                        navigator,
                        "voice_biometry.sample",
                        GsonParser.instance().toJson(p1)
                    )
                } else {
                    NavigationUtils.navigateTo(navigator, "voice_biometry.home", null)
                }
            }
            else -> {
                p1 as NetworkResponseErrorException
                val navigator = navigator
                // The message is passed as the error screen's argument.
                val errorMessage = p1.errorMessage
                NavigationUtils.navigateTo(
                    navigator,
                    "voice_biometry.error",
                    errorMessage
                )
            }
        }
    }

}
