/*
 * UI Flutter method that turns in-app biometric activation on or off. execute first stores the
 * current activity weakly. A turn-off request clears activation and pushes fresh state. With
 * nothing enrolled, it opens system security settings, falling back to general settings. Otherwise
 * it starts a session restore whose outcome arrives in the launcher callback. That callback, the
 * lifecycle hook and the event senders all share activityWeakReference to resolve messages and
 * start activities.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_text_common.V
import java.lang.ref.WeakReference
import ua.renlalix.ap24v6.flutterbridge.P24ActivityDelegate
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.flutterbridge.events.HostEvent
import ua.renlalix.ap24v6.flutterbridge.methods.methods.biometric_activation.BiometricActivationTransparentActivity
import ua.renlalix.ap24v6.network.AuthSessionManager
import ua.renlalix.confirmcore.biometric.api.BiometricApi
import ua.renlalix.core.network.errors.Message
import ua.renlalix.p24core.auth.AuthFailure
import ua.renlalix.p24core.auth.DefaultIntentLauncher
import ua.renlalix.p24core.auth.ExceptionAuthError
import ua.renlalix.p24core.auth.LauncherProvider
import ua.renlalix.p24core.auth.NoAuthError

class BiometricToggle(biometricApi: BiometricApi = BiometricApi.createBiometricApi()) :
    BaseUiFlutterMethod(), LauncherProvider, FlutterMethodWithLifecycleAware {

    private val biometricHolder = BiometricHolder(biometricApi)

    /**
     * The callback only reads activityWeakReference when it runs, so this field can be built
     * before that property is initialised. It is exposed through getActivityResultLaunchers so it
     * can be registered with the activity.
     */
    private val getFingerprintPasswordAuthResultHolder: DefaultIntentLauncher =
        DefaultIntentLauncher {
            when (it) {
                is ExceptionAuthError -> {
                    // A non-null pre-encryption message is reported as an error followed by fresh
                    // state. Otherwise the activation screen is opened instead.
                    val message = biometricHolder.biometricApi.checkForErrorMessageBeforeEncryption()
                    if (message != null) {
                        sendBiometricErrorEvent(message)
                        updateBiometricTurnedOnAndStatus()
                    } else {
                        // Falls back to empty text when the exception or its value is null.
                        val errorMessage = it.exception?.a ?: ""
                        // If the activity was never stored or has been collected, nothing is
                        // started and no event is sent.
                        val context = activityWeakReference?.get()
                        context?.startActivity(BiometricActivationTransparentActivity.getIntent(context, errorMessage))
                    }
                }
                is AuthFailure -> {
                    // Here state is pushed before the error event. The ExceptionAuthError branch
                    // sends the error first.
                    updateBiometricTurnedOnAndStatus()
                    val errorMessage = it.message
                    sendBiometricErrorEvent(errorMessage)
                }
                is NoAuthError -> {
                    updateBiometricTurnedOnAndStatus()
                }
            }
        }

    private var activityWeakReference: WeakReference<FragmentActivity>? = null

    private fun updateBiometricTurnedOnAndStatus() {
        val biometricState = biometricHolder.getState()
        P24FlutterEngine.sendEvent(
            HostEvent.biometric,
            V.a(
                BiometricEvent.stateChanged(
                    BiometricGlobalState(
                        isTurnedOn = biometricHolder.isTurnedOn(),
                        statusMessage = biometricState.status.getMessageString(activityWeakReference?.get() ?: W3.a()),
                        isErrorStatus = biometricState.isError
                    )
                )
            )
        )
    }

    override fun execute(operationId: String, arguments: Any?, result: FlutterMethodResult, activityDelegate: P24ActivityDelegate) {
        // Each call replaces any stored activity with the one from this delegate.
        activityWeakReference = WeakReference(activityDelegate.activity)

        // Missing arguments, a non-map argument, a missing key or false all lead to turning off. A
        // non-Boolean value under the key makes the cast throw.
        val desiredValue = (arguments as? Map<*, *>)?.get("desiredValue") as Boolean?
        //нажали не включить
        if (desiredValue != true) {
            biometricHolder.biometricApi.saveBiometricStateActivationInApp(false)
            updateBiometricTurnedOnAndStatus()
            return
        }

        // Checked only when turning on. Enrollment has to happen in system settings, so no auth
        // flow is started.
        if (biometricHolder.hasNoEnrolledBiometric()) {
            val activity = activityDelegate.activity
            val intent = Intent(Settings.ACTION_SECURITY_SETTINGS).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            val intent2 = Intent(Settings.ACTION_SETTINGS).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // The general settings screen is tried only if the security settings screen cannot be
            // resolved.
            activity.tryStartActivity(intent, intent2)
            // State is pushed right away, before the user returns from settings, so it still shows
            // the pre-enrollment status.
            updateBiometricTurnedOnAndStatus()
            return
        }

        // The outcome is delivered to getFingerprintPasswordAuthResultHolder's callback.
        AuthSessionManager.launchRestoreSession(getFingerprintPasswordAuthResultHolder, true)
    }

    override fun getActivityResultLaunchers() = listOf(getFingerprintPasswordAuthResultHolder)

    override fun onActivityCreate(activity: FragmentActivity, savedInstanceState: Bundle?) {
        // An existing live reference is kept. The new activity is stored only when none was set or
        // the old one has been collected.
        activityWeakReference?.get() ?: run {
            activityWeakReference = WeakReference(activity)
        }
    }

    /**
     * Sends an errorNotification event carrying the message text, resolved against the stored
     * activity when one is alive.
     */
    private fun sendBiometricErrorEvent(errorMessage: Message) {
        P24FlutterEngine.sendEvent(
            HostEvent.biometric,
            V.a(
                BiometricEvent.errorNotification(
                    BiometricError(
                        errorMessage.getMessageString(activityWeakReference?.get() ?: W3.a())
                    )
                )
            )
        )
    }
}
