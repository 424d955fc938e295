/*
 * Packs many unrelated one-argument callbacks into one class and picks the behaviour by the mode
 * fixed at construction. The invoke method casts its argument to the type that mode expects, so a
 * mismatched argument fails with a ClassCastException. The modes cover retry hooks for error
 * Flowables, a network load of popular categories, logging, and filtering or mapping of currency,
 * service-link, card and train-ticket models. Others open screens or send background events from a
 * ScreenRequest. Branches that work only through side effects return Unit.
 */
package ua.renlalix.ap24v6.repositories

import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_common.o4
import com.google.android.gms.internal.mlkit_vision_text_common.V
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import io.reactivex.Flowable
import io.reactivex.Single
import java.lang.reflect.Type
import java.util.Locale
import org.json.JSONObject
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.channels.push.PushCallbackAdapter
import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeModel
import ua.renlalix.ap24v6.currencyexchange.main.UserPreferencesBean
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.flutterbridge.backgroundwork.BackgroundWorkEvent
import ua.renlalix.ap24v6.flutterbridge.events.HostEvent
import ua.renlalix.ap24v6.gpay.GpayResponseParser
import ua.renlalix.ap24v6.network.SessionResponseInterceptor
import ua.renlalix.ap24v6.servicenavigation.NavigationUtils
import ua.renlalix.ap24v6.services.serviceslist.models.ServiceLinksModel
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean
import ua.renlalix.ap24v6.services.train.models.TrainTicketsExtendedRouteSearchBean
import ua.renlalix.ap24v6.services.train.models.TrainTicketsRouteSearchBean
import ua.renlalix.ap24v6.services.train.models.TrainTicketsRoutesBean
import ua.renlalix.ap24v6.services.train.models.TrainTicketsStationsBean
import ua.renlalix.ap24v6.utils.NoInternetRetry
import ua.renlalix.ap24v6.widgets.util.CurrencyWidgetUtil
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.navigation.ScreenRequest
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.NetworkConfiguration
import ua.renlalix.core.network.errors.HttpException
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.ioToMain
import ua.renlalix.p24core.cards.models.CardModel
import ua.renlalix.p24core.cards.utils.CardUtils

class RepositoryCallback(val mode: Int) : Function1<Any?, Any?> {

    /**
     * The repository argument is not kept; this constructor only selects mode 1.
     */
    constructor(repository: CategoriesRepository) : this(1)

    override fun invoke(it: Any?): Any? = when (mode) {
        // Modes 0, 4, 11 and 26 all hand the error Flowable to NoInternetRetry.retry.
        0 -> NoInternetRetry.retry(it as Flowable<Throwable>)
        1 -> {
            // Throws before any request is built if j0.a is still null.
            val networkApi: NetworkApi = j0.a
                ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
            val params = n0.n("action", "getPopularCategories")
            val type: Type = StringTypeToken().type
            // The chain is mapped, moved with ioToMain, retried through a new mode 0 callback
            // wrapped in PushCallbackAdapter, and returned as a Maybe.
            n0.h(networkApi, type, ParamsHolder("biplan3", null, params), null, type)
                .map(com.google.android.gms.tasks.q(GpayResponseParser(networkApi, type, 9), 17))
                .ioToMain()
                .retryWhen(PushCallbackAdapter(RepositoryCallback(0), 16))
                .toMaybe()
        }
        2 -> {
            // A null throwable makes t!! throw a NullPointerException instead of logging.
            val t = it as Throwable?
            LoggerFactory.getInstance().e(t!!)
            Unit
        }
        3 -> {
            val categories = it as List<CurrencyExchangeModel>
            // Keeps only visible models in their original order; an empty list gives an empty
            // list.
            categories.filter { model -> !model.isHidden }
        }
        4 -> NoInternetRetry.retry(it as Flowable<Throwable>)
        5 -> {
            val list = it as List<CurrencyExchangeModel>?
            CurrencyWidgetUtil.storeRatesAndRefresh(list!!)
            Unit
        }
        6 -> Unit
        7 -> {
            val model = it as ServiceLinksModel
            // Only the three services match; "pay_mob" has no separator, so serviceIdOf returns it
            // as written and the id must equal it exactly.
            model.id == serviceIdOf("pay_mob")
                    || model.id == serviceIdOf("transfer_to_card")
                    || model.id == serviceIdOf("my_payments")
        }
        8 -> {
            val order = it as Int
            // True for positive values only; 0 and negatives give false.
            order > 0
        }
        9 -> (it as UserPreferencesBean).serviceLinks
        10 -> (it as ServiceLinksModel).id == "achievements"
        11 -> NoInternetRetry.retry(it as Flowable<Throwable>)
        12 -> {
            val bean = it as TrainTicketsArchivePackBean
            // A bean with status "error" becomes an HttpException with code 200 and its message,
            // or empty text when the message is null. Any other bean passes through unchanged.
            if (bean.status == "error") {
                Single.error<TrainTicketsArchivePackBean>(HttpException(200, bean.message ?: ""))
            } else {
                Single.just(bean)
            }
        }
        13 -> {
            val bean = it as TrainTicketsExtendedRouteSearchBean
            val result = ArrayList<Any?>()
            // Flattens the trains of all routes in order, treating null lists as empty; routes
            // with 2 and 3 trains give 5 entries.
            for (route in bean.routes ?: emptyList()) {
                result.addAll(route.trains ?: emptyList())
            }
            result
        }
        // A null routes list gives an empty list.
        14 -> (it as TrainTicketsRoutesBean).routes.orEmpty()
        15 -> {
            (it as TrainTicketsStationsBean).prepareForUI()
            Unit
        }
        16 -> {
            val stationsBean = it as TrainTicketsStationsBean
            // prepareForUI runs before the first station is taken; a null or empty station list
            // makes [0] throw IndexOutOfBoundsException.
            stationsBean.prepareForUI()
            (stationsBean.stations ?: emptyList())[0]
        }
        17 -> {
            val cards = it as List<CardModel>
            // Gives one converted card per input card, in the same order.
            cards.map { card -> CardUtils.convert(card) }
        }
        18 -> {
            (it as TrainTicketsRouteSearchBean).prepareForUI()
            Unit
        }
        19 -> (it as TrainTicketsRouteSearchBean).trains
        20 -> {
            (it as TrainTicketsExtendedRouteSearchBean).prepareForUI()
            Unit
        }
        21 -> {
            val configuration = it as NetworkConfiguration
            // Assigning the interceptor replaces any outInterceptor set before.
            configuration.outInterceptor = SessionResponseInterceptor(false)
            Unit
        }
        22 -> Unit
        23 -> {
            val throwable = it as Throwable?
            LoggerFactory.getInstance().e(throwable!!)
            Unit
        }
        // Always true, whatever the argument.
        24 -> true
        25 -> {
            val bean = it as UserPreferencesBean
            // Sends the bean's service links, passed through V.a, as the updateServiceLinks host
            // event.
            P24FlutterEngine.sendEvent(HostEvent.updateServiceLinks, V.a(bean.serviceLinks))
            Unit
        }
        26 -> NoInternetRetry.retry(it as Flowable<Throwable>)
        27 -> {
            val actionHelper = it as ScreenRequest
            // Opens a fixed category, id 11 with mnemonics FINES; if V.a returns null, an empty
            // string is passed instead.
            val params = V.a(
                mapOf(
                    "categoryId" to "11",
                    "categoryName" to "\u0428\u0442\u0440\u0430\u0444\u0438 \u0456 \u043f\u043e\u0440\u0443\u0448\u0435\u043d\u043d\u044f",
                    "mnemonics" to "FINES"
                )
            )
            NavigationUtils.navigate(actionHelper, "biplan.biplan_category_detail", params ?: "")
            Unit
        }
        28 -> {
            val actionHelper = it as ScreenRequest
            // Builds the model from the request params text and two fixed values.
            val model = ServiceLinksModel(actionHelper.params.toString(), "paymentCompany", "biplan")
            val event = BackgroundWorkEvent.templatePressedEvent
            val json = V.a(model)
            val activity = actionHelper.activity as? AppCompatActivity
            // If the activity is not an AppCompatActivity, no event is sent.
            if (activity != null) {
                o4.a(event, json, activity)
            }
            Unit
        }
        else -> {
            // Every mode not listed above, including negatives and values over 28, takes this
            // branch.
            val actionHelper = it as ScreenRequest
            val activity = actionHelper.activity
            val params = actionHelper.params
            if (!params.isNullOrEmpty()) {
                // A malformed params string makes the JSONObject constructor throw; a missing
                // cardId gives an empty string, which leads to the not-found message.
                val cardId = JSONObject(params).optString("cardId")
                if (!cardId.isNullOrEmpty()) {
                    // The cast throws if the activity is not an AppCompatActivity, unlike the safe
                    // cast in mode 28.
                    o4.a(BackgroundWorkEvent.orderCardInitEvent, params, activity as AppCompatActivity)
                } else {
                    o4.b(activity, activity.getString(R.string.credit_limit_card_not_found))
                }
            } else {
                o4.b(activity, activity.getString(R.string.credit_limit_card_not_found))
            }
            Unit
        }
    }
}

/**
 * Returns the lower-cased part of a service link before its "." or "-" separator;
 * a link without a separator is returned unchanged.
 */
private fun serviceIdOf(link: String): String {
    var serviceId = link
    // A dot takes precedence over a dash; for example, "Pay.Mob-x" lower-cases and splits to
    // "pay".
    if (link.contains(".", false)) {
        serviceId = link.lowercase(Locale.ROOT).split(".")[0]
    } else if (link.contains("-", false)) {
        serviceId = link.lowercase(Locale.ROOT).split("-")[0]
    }
    return serviceId
}
