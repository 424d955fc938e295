package ua.renlalix.core.network

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.tls.OkHostnameVerifier
import ua.renlalix.core.network.defaults.NetworkDefaults
import ua.renlalix.core.network.helpers.InInterceptor
import ua.renlalix.core.network.helpers.MutableRequestParams
import ua.renlalix.core.network.helpers.OutInterceptor
import ua.renlalix.core.network.helpers.PrivatResponse
import ua.renlalix.core.network.helpers.TimeOut
import ua.renlalix.core.network.interceptors.GzipResponseInterceptor

/** [NetworkConfiguration] on OkHttp: queries go into the URL, a POST sends the JSON body. */
class OkhttpNetworkConfiguration @JvmOverloads constructor(
    baseUrl: String? = null,
    inInterceptors: List<InInterceptor>? = null,
    outInterceptors: List<OutInterceptor>? = null,
    timeOut: TimeOut = NetworkDefaults.DEFAULT_TIMEOUT,
    sslConfig: SslConfig? = null,
    hostnameVerifier: HostnameVerifier? = null,
    errorInterceptor: ((Throwable) -> Any?)? = null,
    headers: Map<String, String>? = null,
    logEnabled: Boolean = false,
    gzipEnabled: Boolean = false,
) : NetworkConfiguration(
    baseUrl, inInterceptors, outInterceptors, timeOut, sslConfig, hostnameVerifier, errorInterceptor,
    headers, logEnabled, gzipEnabled,
) {

    /** A client with this configuration's timeouts, SSL and gzip handling. */
    val defaultOkHttpClient: OkHttpClient
        get() = baseClient.newBuilder().apply {
            readTimeout(timeOut.read.time, timeOut.read.unit)
            writeTimeout(timeOut.write.time, timeOut.write.unit)
            connectTimeout(timeOut.connect.time, timeOut.connect.unit)
            sslConfig?.let { sslSocketFactory(it.socketFactory, it.trustManager) }
            hostnameVerifier?.let { hostnameVerifier(it) }
            if (gzipEnabled) addInterceptor(GzipResponseInterceptor())
        }.build()

    override fun copy(): NetworkConfiguration = copyTo(
        OkhttpNetworkConfiguration(
            baseUrl, inInterceptors, outInterceptors, timeOut, sslConfig, hostnameVerifier, null,
            headers, logEnabled, gzipEnabled,
        )
    )

    override fun send(method: String, params: MutableRequestParams): PrivatResponse {
        val url = params.url.toHttpUrl().newBuilder().apply {
            params.queries.forEach { (name, value) -> addQueryParameter(name, value.toString()) }
        }.build()
        val request = Request.Builder().url(url).apply {
            params.header.forEach { (name, value) -> header(name, value) }
            if (method == "GET") get()
            else method(method, (params.body?.toString() ?: "{}").toRequestBody(JSON))
        }.build()
        defaultOkHttpClient.newCall(request).execute().use { response ->
            return PrivatResponse(response.code, response.body?.string().orEmpty(), response.headers.toMultimap())
        }
    }

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()

        /** Shared by every configuration, so they share connections and threads. */
        private val baseClient = OkHttpClient()

        /** The standard check of [hostname] against the certificate of [session]. */
        @JvmStatic
        fun verifyHostname(hostname: String, session: SSLSession): Boolean =
            OkHostnameVerifier.verify(hostname, session)
    }
}
