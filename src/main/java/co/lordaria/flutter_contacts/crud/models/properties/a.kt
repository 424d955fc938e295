/*
 * A callable reference whose invoke picks its action from the stored index a, and casts both the
 * bound receiver and the single argument to the types that branch expects. Most branches pass a
 * map to a call on the receiver. Others cancel a continuation, log an error, or open the exchange
 * home screen. The deep-link branches take a path segment from a string. Case 28 and every index
 * the when does not list extract that segment. For those other indexes it is the text after "rd2/"
 * up to the next slash, such as "x/rd2/abc/def" giving "abc", or "" when "rd2/" is absent.
 */
package co.lordaria.flutter_contacts.crud.models.properties

import co.lordaria.flutter_contacts.crud.models.labels.d
import com.google.android.gms.internal.mlkit_vision_common.X3
import kotlinx.coroutines.CancellableContinuation
import ua.renlalix.ap24v6.currencyexchange.CurrencyExchange
import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeFragment
import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeModel
import ua.renlalix.ap24v6.currencyexchange.ExchangeMode
import ua.renlalix.ap24v6.servicenavigation.DeepLinkParser
import ua.renlalix.core.logger.Logger
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.navigation.Navigation

/**
 * a is passed on top of the standard reference data and alone decides the branch in invoke.
 */
class a(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val a: Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
    // Selects which bound function this reference stands for.
    override fun invoke(p1: Any?): Any? = when (a) {
        // p1 must be a string-keyed map; a different argument type fails the cast with an
        // exception.
        0 -> with(receiver as j) { j.a(p1 as Map<String, Any?>) }
        1 -> with(receiver as d) { d.a(p1 as Map<String, Any?>) }
        2 -> with(receiver as d) { d.a(p1 as Map<String, Any?>) }
        3 -> with(receiver as j) { j.a(p1 as Map<String, Any?>) }
        4 -> with(receiver as d) { d.a(p1 as Map<String, Any?>) }
        5 -> with(receiver as j) { j.a(p1 as Map<String, Any?>) }
        6 -> with(receiver as j) { j.a(p1 as Map<String, Any?>) }
        7 -> with(receiver as j) { j.a(p1 as Map<String, Any?>) }
        8 -> with(receiver as d) { d.a(p1 as Map<String, Any?>) }
        9 -> with(receiver as j) { j.a(p1 as Map<String, Any?>) }
        10 -> with(receiver as j) { j.a(p1 as Map<String, Any?>) }
        11 -> with(receiver as d) { d.a(p1 as Map<String, Any?>) }
        12 -> with(receiver as j) { j.a(p1 as Map<String, Any?>) }
        13 -> with(receiver as d) { d.a(p1 as Map<String, Any?>) }
        14 -> with(receiver as j) { j.a(p1 as Map<String, Any?>) }
        15 -> with(receiver as d) { d.a(p1 as Map<String, Any?>) }
        16 -> with(receiver as j) { j.a(p1 as Map<String, Any?>) }
        // A null p1 is accepted and passed to cancel as a null cause; the branch returns Unit.
        17 -> {
            (receiver as CancellableContinuation<*>).cancel(p1 as Throwable?)
            Unit
        }
        18 -> with(receiver as Logger) { e(p1 as Throwable) }
        19 -> with(receiver as Logger) { e(p1 as Throwable) }
        20 -> with(receiver as Logger) { e(p1 as Throwable) }
        21 -> {
            val model = p1 as CurrencyExchangeModel
            with(receiver as CurrencyExchangeFragment) {
                // Navigation is skipped in NBU mode, or while the pager allows dragging; the early
                // return makes the branch yield Unit.
                if (screenType == ExchangeMode.NBU || pagerAdapterLazy.value.dragEnabled)
                    return@with
                Navigation.navigateDefaults(
                    X3.b(this),
                    CurrencyExchange.home,
                    model,
                )
                Unit
            }
        }
        22 -> with(receiver as Logger) { e(p1 as Throwable) }
        28 -> with(receiver as DeepLinkParser) {
            val parts = Regex("/").split(p1 as String, 0).dropLastWhile { it.isEmpty() }
            // A path needs at least five pieces to reach index 4; shorter ones yield "".
            if (parts.size > 4) {
                var segment = parts[4]
                if (segment.contains("?hash=rd")) {
                    // Keeps only the text before "?hash=rd", turning "ID?hash=rd" into "ID".
                    segment = Regex("\\?hash=rd").split(segment, 0).dropLastWhile { it.isEmpty() }[0]
                }
                segment
            } else {
                ""
            }
        }

        else -> with(receiver as DeepLinkParser) {
            (p1 as String).split("rd2/").getOrElse(1) { "" }.takeWhile { it != '/' }
        }
    }
}
