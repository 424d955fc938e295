/*
 * Holds many small functions in one class, with kind picking the branch; each branch casts its
 * argument to the type it needs, so a wrong argument fails with ClassCastException. The branches
 * feed each other: kind 4 installs kind 5 as an in-interceptor, kinds 3 and 4 install kind 12 as
 * the error interceptor, and NetworkAuthManager.startAuth uses kinds 0 and 1 as its success and
 * error consumers.
 */
package ua.renlalix.ap24v6.network

import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_text_common.L
import com.google.android.gms.internal.mlkit_vision_text_common.V
import javax.net.ssl.SSLHandshakeException
import ua.renlalix.ap24v6.services.change_password.ChangePasswordResponse
import ua.renlalix.ap24v6.services.mobipay.PaymentsResponse
import ua.renlalix.ap24v6.services.updateapp.UpdateAppReason
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.confirm.shared.ConfirmCallbackEvent
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.network.NetworkConfiguration
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.helpers.MutableRequestParams
import ua.renlalix.core.network.helpers.PrivatResponse
import ua.renlalix.core.utils.orFalse
import ua.renlalix.p24core.sessiondata.SessionBean
import ua.renlalix.p24core.smartproxy.ServerSettings
import ua.renlalix.ap24v6.network.AuthNetworkHolder as SessionDebugReporter

/** Network configuration, request parameter and Rx callback lambdas, selected by [kind]. */
class NetworkLambdas(val kind: Int) : (Any?) -> Any? {
    /**
     * The reporter is not kept; kinds 0 and 1 report through SessionDebugReporter itself.
     */
    constructor(reporter: SessionDebugReporter, kind: Int) : this(kind)

    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> {
            // A bean whose currentAppVersion is null or empty gets a fixed default before it is
            // reported as JSON.
            val bean = o as SessionBean?
            if (bean?.currentAppVersion.isNullOrEmpty().orFalse()) bean!!.currentAppVersion = "7.11.01"
            SessionDebugReporter.report(JsonConverterFactory.instance.convertToJsonText(bean))
            Unit
        }
        1 -> {
            SessionDebugReporter.reportError(Message.Plain("error during obtaining debug string"), o as Throwable?)
            Unit
        }
        2 -> {
            (o as MutableRequestParams).apply {
                queries.put("sid", SessionData.instance.sid)
                queries.put("refresh_token", "changePassword")
            }
            Unit
        }
        3, 4 -> {
            (o as NetworkConfiguration).apply {
                MaintenanceNetworkConfigs.configureSsl(this)
                // For example, an environment base URL of X/ becomes X/proxy/auth/ under kind 3
                // and X/proxy/reauth/ under kind 4.
                baseUrl("${ServerSettings.instance.environment().baseUrl}proxy/" + if (kind == 3) "auth/" else "reauth/")
                // Only the reauth configuration adds the sid and access_token headers from kind 5.
                if (kind == 4) inInterceptor(NetworkLambdas(5))
                setErrorInterceptor(NetworkLambdas(12))
                addExtraOutInterceptor(MaintenanceNetworkConfigs::checkMaintenanceWork)
            }
            Unit
        }
        5 -> {
            (o as MutableRequestParams).apply {
                header["sid"] = SessionData.instance.sid
                // Unlike kind 2, these values go into headers rather than queries.
                header["access_token"] = SessionData.instance.accessToken
            }
            Unit
        }
        // Negated, so RxFunctionAdapter.test lets through only results that are not yet handled.
        6 -> !(o as ResultValue).handled
        7 -> (o as ResultValue).value
        8 -> {
            // Maps each ConfirmResult to the matching ConfirmCallbackEvent; any other subtype
            // throws NoWhenBranchMatchedException.
            when (val r = o as ConfirmResult) {
                is ConfirmSuccess -> ConfirmCallbackEvent.Success(r.data, r.additionalData)
                is AuthFailure -> ConfirmCallbackEvent.Error(r.message, r.cause, r.payload)
                is ConfirmCancel -> ConfirmCallbackEvent.Cancel
                is ConfirmTimeout -> ConfirmCallbackEvent.Timeout
                is ConfirmDestinationEvent -> ConfirmCallbackEvent.Redirect(r.destination)
                else -> throw NoWhenBranchMatchedException()
            }
        }
        // The ConfirmSuccess carries no additional data.
        9 -> ConfirmSuccess(V.a(o as PaymentsResponse), null)
        10 -> {
            SessionResponseInterceptor(false).applyResponse(o as PrivatResponse)
            Unit
        }
        // True only for the statuses SUCCESS, NOT_FOUND and ERROR; any other status string, or a
        // null one, gives false.
        11 -> { val r = o as ChangePasswordResponse; r.requestStatus == "SUCCESS" || r.requestStatus == "NOT_FOUND" || r.requestStatus == "ERROR" }
        // A TLS handshake failure counts as handled (true) once the VPN update reason is raised.
        // Any other error goes to the maintenance check and must be a Throwable.
        12 -> if (o is SSLHandshakeException) {
            L.a(W3.a(), UpdateAppReason.VPN)
            true
        } else MaintenanceErrorHandler.handleMaintenanceError(o as Throwable)
        // A null or empty payment list gives false. Otherwise the result is true only when every
        // payment is in a terminal state.
        // "p" and "b" end a payment well, "s", "e" and "d" end it with an error.
        13 -> (o as PaymentsResponse).payments.orEmpty().let { it.isNotEmpty() && it.all { p -> p.pmState in setOf("p", "b", "s", "e", "d") } }
        else -> if (o is SSLHandshakeException) {
            // Handles errors the same way as kind 12, for every kind not listed above.
            L.a(W3.a(), UpdateAppReason.VPN)
            true
        } else MaintenanceErrorHandler.handleMaintenanceError(o as Throwable)
    }
}
