/*
 * Adds session credentials to every outgoing request. Tokens go into query parameters and session
 * ids go into headers, each only when it is non-null and non-empty. A JSON-encoded User-Agent-Mob
 * header is always set.
 */
package ua.renlalix.ap24v6.network

import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_text_common.Z
import com.google.android.gms.internal.mlkit_vision_text_common.n0
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.network.errors.NoInternetConnectionException
import ua.renlalix.core.network.helpers.InInterceptor
import ua.renlalix.core.network.helpers.MutableRequestParams

class SessionHeadersInterceptor() : InInterceptor {

    @Throws(NoInternetConnectionException::class)
    override fun apply(requestParams: MutableRequestParams) {
        // When this check is false, the request fails with NoInternetConnectionException before
        // any parameter is added.
        if (!n0.a(W3.a())) throw NoInternetConnectionException()

        // Skipping an empty value adds nothing and removes nothing, so any entry already under
        // that key stays.
        val accessToken = SessionData.accessToken2
        if (accessToken?.isNotEmpty() == true)
            requestParams.queries["access_token"] = accessToken

        val publicToken = SessionData.publicToken2
        if (publicToken?.isNotEmpty() == true)
            requestParams.queries["public_token"] = publicToken

        val sid = SessionData.sid2
        if (sid?.isNotEmpty() == true)
            requestParams.header["Sid"] = sid

        val publicSid = SessionData.publicSid2
        if (publicSid?.isNotEmpty() == true)
            requestParams.header["Public-Sid"] = publicSid

        // This header is set unconditionally and replaces any User-Agent-Mob value already in the
        // map.
        requestParams.header["User-Agent-Mob"] = JsonConverterFactory.getInstance().convertToJsonText(Z.a(W3.a()))
    }

}
