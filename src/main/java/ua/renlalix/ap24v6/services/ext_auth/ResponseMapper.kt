package ua.renlalix.ap24v6.services.ext_auth

import io.reactivex.functions.Function

/**
 * Reads a response text with [parse] (a CreditLimitResponseParser of the request's type) and hands
 * it on as the type the request expects. [kind] names the request, as the other mappers' ids do;
 * every kind maps alike.
 */
class ResponseMapper<T : Any>(private val kind: Int, private val parse: (String) -> Any?) : Function<String, T> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(text: String): T = parse(text) as T
}

/** The check of the external app: its package and whether it needs checking again. */
data class ExtAppChecked(val packageInfo: ExtAppPackageInfo) : ExtAuthEvent()

/** The name Value gives the events of the external app check. */
typealias ExtAppEvent = ExtAuthEvent
