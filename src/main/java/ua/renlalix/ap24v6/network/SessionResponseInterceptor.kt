/*
 * Checks each response for success and updates or unwraps it in place; every other response
 * becomes an exception. A 401 or 403 is first sorted by whether the user is authorized. Every
 * throw inside the try, including one for a body that is not a JSON object, is logged before it
 * leaves.
 */
package ua.renlalix.ap24v6.network

import android.content.Context
import android.content.Intent
import com.google.android.gms.internal.mlkit_vision_common.W3
import org.json.JSONObject
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.flutterbridge.backgroundwork.BackgroundWorkEvent
import ua.renlalix.ap24v6.main.FlutterMainActivity
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.network.errors.NetworkResponseErrorException
import ua.renlalix.core.network.errors.QueryParamsResponseException
import ua.renlalix.core.network.errors.ResponseParseException
import ua.renlalix.core.network.errors.SessionExpiredException
import ua.renlalix.core.network.helpers.OutInterceptor
import ua.renlalix.core.network.helpers.PrivatResponse
import ua.renlalix.p24core.sessiondata.AuthLevel
import ua.renlalix.p24core.sessiondata.SessionDataProvider
import ua.renlalix.p24core.smartproxy.SessionNotExistException

class SessionResponseInterceptor(
    private val unwrapData: Boolean
) : OutInterceptor {

    override fun applyResponse(response: PrivatResponse) {

        // A list (a JSON array) carries no status: it is an answer of its own.
        if (response.code == 200 && response.body.trimStart().startsWith("[")) return
        try {
            val bodyJo = JSONObject(response.body)
            // optString returns an empty string for a missing status, so a 200 object without a
            // status also counts as success.
            if (response.code == 200 && "error" != bodyJo.optString("status")) {

                // With unwrapData set, later readers see only the data value, e.g.
                // {"data":{"a":1}} becomes {"a":1}.
                if (unwrapData && bodyJo.has("data")) {
                    val data = bodyJo.opt("data") ?: throw ResponseParseException("data is empty")
                    response.body = data.toString()
                }

                // Public values are refreshed only when public_token is present; a missing
                // public_sid is then stored as an empty string.
                if (response.headers.containsKey("public_token")) {

                    val publicToken: String = response.headers["public_token"]?.get(0) ?: ""
                    SessionData.publicToken = publicToken

                    val publicSid: String = response.headers["public_sid"]?.get(0) ?: ""
                    SessionData.publicSid = publicSid

                }

                return
            }

            when {

                response.code == 403 -> {
                    if (!SessionDataProvider.getInstance().isAuthorized()) {
                        throw Exception("403. Session not exist")

                    }
                    // The session is marked EXPIRED before throwing.
                    SessionDataProvider.getInstance().setState(AuthLevel.EXPIRED)
                    throw SessionExpiredException()
                }

                // An authorized 401 clears the session and auth state, brings FlutterMainActivity
                // to the front and sends backToHome. The branch does not throw, so control falls
                // through to the error throw below.
                response.code == 401 -> {
                    if (!SessionDataProvider.getInstance().isAuthorized()) throw SessionNotExistException("401. Session not exist")
                    SessionData.clearAuthSessionData()

                    AuthSessionManager.clearAuthState()
                    val context: Context = W3.a()
                    context.startActivity(
                        Intent(context, FlutterMainActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .putExtra("service_args", null as String?))
                    P24FlutterEngine.executeBackgroundEvent(BackgroundWorkEvent.backToHome)
                }

            }

            // A non-empty param outside maintenance_work becomes a QueryParamsResponseException.
            // Anything else becomes a NetworkResponseErrorException that keeps the raw body for
            // MaintenanceErrorHandler.
            val param = bodyJo.optString("param")
            if (param != null && param.isNotEmpty() && "maintenance_work" != bodyJo.optString("errorCode")) {
                throw QueryParamsResponseException(bodyJo.optString("message"), param)
            } else {
                throw NetworkResponseErrorException(
                    response.code,
                    bodyJo.optString("errorCode"),
                    bodyJo.optString("message"),
                    response.body
                )
            }

        } catch (e: Throwable) {
            // The exception is logged, then rethrown unchanged.
            LoggerFactory.getInstance().e(e)
            throw e
        }

    }

}
