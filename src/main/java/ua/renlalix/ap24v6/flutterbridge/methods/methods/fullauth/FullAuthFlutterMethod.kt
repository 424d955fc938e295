/*
 * Runs a login flow for a Flutter method call and answers the call with the outcome. execute
 * stores the caller's result and then passes the "login" argument to
 * AuthSessionManager.loginWithAuth together with this class's launcher. Both paths end in the
 * launcher's callback, which turns the AuthError into a FullAuthFlutterMethodPayload map: the
 * launcher's own result, or an init error wrapped as AuthFailure. The stored result must be set
 * before that callback fires, so execute stores it first. The same launcher is returned by
 * getActivityResultLaunchers.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods.fullauth

import ua.renlalix.ap24v6.flutterbridge.P24ActivityDelegate
import ua.renlalix.ap24v6.flutterbridge.methods.methods.BaseUiFlutterMethod
import ua.renlalix.ap24v6.flutterbridge.methods.methods.FlutterMethodResult
import ua.renlalix.ap24v6.network.AuthSessionManager
import ua.renlalix.ap24v6.utils.AppUpdatePrefs
import ua.renlalix.auth.shared.AuthInitCallback
import ua.renlalix.core.network.errors.Message
import ua.renlalix.p24core.auth.AuthError
import ua.renlalix.p24core.auth.AuthFailure
import ua.renlalix.p24core.auth.DefaultIntentLauncher
import ua.renlalix.p24core.auth.ExceptionAuthError
import ua.renlalix.p24core.auth.IntentLauncher
import ua.renlalix.p24core.auth.LauncherProvider

internal class FullAuthFlutterMethod : BaseUiFlutterMethod(), LauncherProvider {

    /**
     * Set on each execute, so only the latest call's result receives the outcome. While it is
     * still null, the callback sends nothing.
     */
    private var flutterMethodResult: FlutterMethodResult? = null
    /**
     * The callback casts its input to AuthError, so any other result type throws
     * ClassCastException here.
     */
    private val fullAuthActivityResultLauncher = DefaultIntentLauncher { result ->
        val event = result as AuthError
        // An ExceptionAuthError also sets the snackbar flag in AppUpdatePrefs before the result is
        // sent.
        if (event is ExceptionAuthError) AppUpdatePrefs.setNeedShowSnackBar(true)
        flutterMethodResult?.success(FullAuthFlutterMethodPayload.fromSessionCallbackEvent(event).toMap())
    }

    private fun authorization(login: String) {
        AuthSessionManager.loginWithAuth(
            login,
            object : AuthInitCallback {
                override fun onStartInit() = Unit
                override fun onStopInit() = Unit
                // Init failures are fed through the launcher's own callback as an AuthFailure, so
                // Flutter receives an "error" payload with the message text and any error code.
                override fun onErrorInit(message: Message, throwable: Throwable) {
                    fullAuthActivityResultLauncher.activityResultCallback.onActivityResult(
                        AuthFailure(
                            message,
                            throwable
                        )
                    )
                }
            },
            fullAuthActivityResultLauncher
        )
    }

    override fun execute(
        operationId: String,
        arguments: Any?,
        result: FlutterMethodResult,
        activityDelegate: P24ActivityDelegate
    ) {
        // Stored before the argument check, so a call with a bad argument still replaces the
        // previous result.
        flutterMethodResult = result
        // For {"login": "abc"} this calls authorization("abc"). When the arguments are not a map,
        // or "login" is missing or not a String, it returns early and the stored result gets no
        // reply from this call.
        val login = (arguments as? Map<*, *>)?.get("login") as? String ?: return
        authorization(login)
    }

    /**
     * Exposes the single launcher that receives the auth outcome.
     */
    override fun getActivityResultLaunchers(): List<IntentLauncher> = listOf(fullAuthActivityResultLauncher)
}
