/*
 * Background Flutter method that recomputes the biometric state on demand and pushes it to Flutter
 * as a stateChanged event on the biometric host event. It ignores its arguments and builds the
 * event from its holder's status message, error flag and activation flag.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_text_common.V
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.flutterbridge.events.HostEvent
import ua.renlalix.confirmcore.biometric.api.BiometricApi

/**
 * The default argument creates a fresh BiometricApi, and passing one lets callers supply their
 * own.
 */
class BiometricStatusRefresh(biometricApi: BiometricApi = BiometricApi.createBiometricApi()) : BaseBackgroundFlutterMethod() {
    /**
     * This holder is private to this method, so a lockout recorded on another holder, such as
     * BiometricToggle's, is not seen here.
     */
    private val biometricHolder = BiometricHolder(biometricApi)

    override fun execute(arguments: Any?, result: FlutterMethodResult) {
        // getState and isTurnedOn query the API separately, so the two values come from two
        // readings.
        val biometricState = biometricHolder.getState()
        P24FlutterEngine.sendEvent(
            HostEvent.biometric,
            V.a(
                BiometricEvent.stateChanged(
                    BiometricGlobalState(
                        isTurnedOn = biometricHolder.isTurnedOn(),
                        statusMessage = biometricState.status.getMessageString(W3.a()),
                        isErrorStatus = biometricState.isError,
                    )
                )
            )
        )
    }
}
