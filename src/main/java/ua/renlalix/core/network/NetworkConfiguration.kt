package ua.renlalix.core.network

import io.reactivex.Single
import java.lang.reflect.Type
import javax.net.ssl.HostnameVerifier
import ua.renlalix.core.network.defaults.NetworkDefaults
import ua.renlalix.core.network.errors.HttpException
import ua.renlalix.core.network.helpers.InInterceptor
import ua.renlalix.core.network.helpers.MutableRequestParams
import ua.renlalix.core.network.helpers.NetworkRequest
import ua.renlalix.core.network.helpers.OutInterceptor
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.network.helpers.TimeOut
import ua.renlalix.core.network.helpers.PrivatResponse
import ua.renlalix.core.network.interceptors.OkHttpLogger

/**
 * How requests go out: the base URL (requests add their path to it as is), default headers,
 * timeouts, SSL, the interceptors that edit each request's params and check each response, and
 * an error interceptor that sees every failure. Every request method returns the response text;
 * a response other than 200 fails with [HttpException]. A per-request configure block runs on a
 * copy, so it changes that request only.
 */
abstract class NetworkConfiguration(
    baseUrl: String?,
    inInterceptors: List<InInterceptor>?,
    outInterceptors: List<OutInterceptor>?,
    var timeOut: TimeOut,
    var sslConfig: SslConfig?,
    var hostnameVerifier: HostnameVerifier?,
    private var errorInterceptor: ((Throwable) -> Any?)?,
    headers: Map<String, String>?,
    var logEnabled: Boolean,
    var gzipEnabled: Boolean,
) {
    var baseUrl: String = baseUrl.orEmpty()
    val headers: MutableMap<String, String> = LinkedHashMap(headers.orEmpty())
    val inInterceptors: MutableList<InInterceptor> = ArrayList(inInterceptors.orEmpty())
    val outInterceptors: MutableList<OutInterceptor> = ArrayList(outInterceptors.orEmpty())

    /** The main in-interceptor, run before the others; replaced, not added to. */
    private var mainInInterceptor: InInterceptor? = null

    /** The main response interceptor, run before the others; replaced, not added to. */
    @set:JvmName("updateOutInterceptor")
    var outInterceptor: OutInterceptor? = null

    /** A configuration with the same settings and interceptors. */
    abstract fun copy(): NetworkConfiguration

    /** Sends one request and returns the raw response. */
    protected abstract fun send(method: String, params: MutableRequestParams): PrivatResponse

    /** Copies the settings of this configuration to [target]. */
    protected fun copyTo(target: NetworkConfiguration): NetworkConfiguration = target.also {
        it.mainInInterceptor = mainInInterceptor
        it.outInterceptor = outInterceptor
        it.errorInterceptor = errorInterceptor
    }

    fun baseUrl(url: String) {
        baseUrl = url
    }

    fun setSslSocketFactory(config: SslConfig?) {
        sslConfig = config
    }

    fun setHeaders(headers: Map<String, String>) {
        this.headers.clear()
        this.headers.putAll(headers)
    }

    fun inInterceptor(interceptor: (MutableRequestParams) -> Any?) = setInInterceptor(interceptor)

    fun setInInterceptor(interceptor: ((MutableRequestParams) -> Any?)?) {
        mainInInterceptor = interceptor?.let(::inOf)
    }

    fun addExtraInInterceptor(interceptor: (MutableRequestParams) -> Any?) {
        inInterceptors.add(inOf(interceptor))
    }

    fun addRequestParamsListener(listener: (MutableRequestParams) -> Any?) = addExtraInInterceptor(listener)

    fun addRequestParamsInterceptor(interceptor: (MutableRequestParams) -> Any?) = addExtraInInterceptor(interceptor)

    fun addParamsModifier(modifier: InInterceptor) {
        inInterceptors.add(modifier)
    }

    fun setOutInterceptor(interceptor: OutInterceptor?) {
        outInterceptor = interceptor
    }

    /** [check] sees every response and may throw to fail the request. */
    fun addExtraOutInterceptor(check: (PrivatResponse) -> Any?) {
        outInterceptors.add(object : OutInterceptor {
            override fun applyResponse(response: PrivatResponse) {
                check(response)
            }
        })
    }

    fun addResponseCheck(check: (PrivatResponse) -> Any?) = addExtraOutInterceptor(check)

    fun setErrorInterceptor(interceptor: ((Throwable) -> Any?)?) {
        errorInterceptor = interceptor
    }

    fun defaultTimeoutNetworkConfiguration() {
        timeOut = NetworkDefaults.DEFAULT_TIMEOUT
    }

    /** Gzip responses are unpacked. */
    fun defaultInterceptorNetworkConfiguration() {
        gzipEnabled = true
    }

    @JvmOverloads
    fun get(request: NetworkRequest, configure: (NetworkConfiguration.() -> Any?)? = null, type: Type? = null): Single<String> =
        call("GET", request, configure)

    fun post(request: NetworkRequest, configure: (NetworkConfiguration.() -> Any?)? = null): Single<String> =
        call("POST", request, configure)

    fun requestGet(request: NetworkRequest, configure: (NetworkConfiguration.() -> Any?)?, type: Type?) = get(request, configure, type)

    fun request(request: NetworkRequest, configure: (NetworkConfiguration.() -> Any?)?, type: Type?) = get(request, configure, type)

    fun requestPost(request: NetworkRequest, configure: (NetworkConfiguration.() -> Any?)?) = post(request, configure)

    fun performRequest(request: NetworkRequest, configure: (NetworkConfiguration.() -> Any?)?) = post(request, configure)

    fun execute(request: NetworkRequest, configure: (NetworkConfiguration.() -> Any?)?) = post(request, configure)

    fun sendRequest(request: NetworkRequest, configure: (NetworkConfiguration.() -> Any?)?) = post(request, configure)

    @JvmOverloads
    fun createPostRequest(params: ParamsHolder, configure: (NetworkConfiguration.() -> Any?)? = null): Single<String> =
        post(NetworkRequest(params.path, params.header, params.queries, params.body), configure)

    private fun call(method: String, request: NetworkRequest, configure: (NetworkConfiguration.() -> Any?)?): Single<String> {
        val configuration = if (configure == null) this else copy().also { it.configure() }
        return Single.fromCallable { configuration.perform(method, request) }
    }

    private fun perform(method: String, request: NetworkRequest): String {
        try {
            val params = MutableRequestParams(
                baseUrl + request.path.orEmpty(),
                LinkedHashMap(headers).apply { request.header?.let { putAll(it) } },
                LinkedHashMap(request.queries.orEmpty()),
                request.body,
            )
            mainInInterceptor?.apply(params)
            inInterceptors.forEach { it.apply(params) }
            val response = send(method, params)
            if (logEnabled) OkHttpLogger.instance.log(response.body, params.url)
            outInterceptor?.applyResponse(response)
            outInterceptors.forEach { it.applyResponse(response) }
            if (!response.isSuccess()) throw HttpException(response.code, response.body)
            return response.body
        } catch (e: Throwable) {
            errorInterceptor?.invoke(e)
            throw e
        }
    }

    private fun inOf(interceptor: (MutableRequestParams) -> Any?) = object : InInterceptor {
        override fun apply(params: MutableRequestParams) {
            interceptor(params)
        }
    }
}

/** A new [OkhttpNetworkConfiguration] with default settings, set up by [block]. */
fun networkConfiguration(block: NetworkConfiguration.() -> Unit): NetworkConfiguration =
    OkhttpNetworkConfiguration().apply(block)
