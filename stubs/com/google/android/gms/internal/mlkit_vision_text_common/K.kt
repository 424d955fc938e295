// Stands in for helpers of an obfuscated library class: the browser user agent and the basket confirm request
// that carries it with the rest of the browser data.
package com.google.android.gms.internal.mlkit_vision_text_common

import android.content.res.Resources
import android.webkit.WebSettings
import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_common.W3
import io.reactivex.Single
import java.util.Date
import java.util.TimeZone
import org.json.JSONObject
import ua.renlalix.ap24v6.services.serviceslist.retryscreen.ConfirmServiceInputData
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.config.NetworkConfig
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.p24core.utils.AppLanguageUtil

object K {

    /** The basket confirm endpoint; the code holds no name for it, so it sits beside basket/del and basket/id/status. */
    private const val CONFIRM_PATH = "basket/confirm"

    /**
     * Asks the server to confirm the baskets (or payments) ids, sending the browser data of this
     * device with userAgent; the reply's "id" is the reference of the confirmation to run.
     */
    @JvmStatic
    fun a(userAgent: String, ids: List<String>): Single<ConfirmServiceInputData> = Single.defer {
        val api: NetworkApi = NetworkConfig.networkApi
        val params = browserData(userAgent) + ("ids" to ids)
        val body = JSONObject(api.parser.convertToJsonText(params))
        val type = ConfirmServiceInputData::class.java
        n0.i(api, ParamsHolder(CONFIRM_PATH, null, null, body), null, type)
            .map { api.parser.parseByType<ConfirmServiceInputData>(it, type) }
    }

    /** The user agent of the system WebView, or of the HTTP stack where no WebView is installed. */
    @JvmStatic
    fun b(): String = try {
        WebSettings.getDefaultUserAgent(W3.a())
    } catch (e: RuntimeException) {
        System.getProperty("http.agent").orEmpty()
    }

    /** What a browser tells a payment page about itself: language, time zone (whole hours from UTC) and screen. */
    private fun browserData(userAgent: String): Map<String, Any> {
        val metrics = Resources.getSystem().displayMetrics
        return mapOf(
            "browserLanguage" to AppLanguageUtil.getAppLanguage(),
            "browserTZ" to TimeZone.getDefault().getOffset(Date().time) / 1000 / 3600,
            "browserScreenHeight" to metrics.heightPixels,
            "browserScreenWidth" to metrics.widthPixels,
            "browserAcceptHeader" to "application/json, text/javascript, */*; q=0.01",
            "browserUserAgent" to userAgent,
            "browserColorDepth" to 24,
            "browserJavaEnabled" to false,
            "browserJavascriptEnabled" to true
        )
    }
}
