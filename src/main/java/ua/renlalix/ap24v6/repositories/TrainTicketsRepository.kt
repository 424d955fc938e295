/*
 * Wraps the train-ticket server actions. Most methods read the network api through getApi and
 * build a string map whose "action" names the operation. They pass that map to n0.h under
 * traintickets/v2 with a TypeToken type, then parse the answer with api.parser and cast it to the
 * model. requestBooking sends a JSON body through n0.i instead, and prepareDownload queries
 * check_session. Cards come from CardsServiceHolder, and the shared preferences and location
 * helper are obtained when the repository is built.
 */
package ua.renlalix.ap24v6.repositories

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import com.google.gson.reflect.TypeToken
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import dynamic.components.elements.cards.Card
import ua.renlalix.ap24v6.services.train.models.Station
import ua.renlalix.ap24v6.services.train.models.TrainTicketsInitBean
import ua.renlalix.ap24v6.services.train.models.TrainTicketsPopularRoutesBean
import ua.renlalix.ap24v6.services.train.models.TrainTicketsStationsBean
import ua.renlalix.p24core.cards.models.CardModel
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONObject
import ua.renlalix.ap24v6.services.train.models.TrainTicketsBookingBean
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.base.CoreApplication
import ua.renlalix.core.dependencyError
import ua.renlalix.core.location.LocationHelperInterface
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.helpers.ParamsHolder

class TrainTicketsRepository : TrainTicketsRepositoryContract, TrainTicketsLocalStore {

    /**
     * Same instance that ticketsForMainList returns; nothing in this class posts to it.
     */
    override val ticketsLiveData = MutableLiveData<TrainTicketsModel>()

    override fun getGpayTicket(ticketId: String): Single<GooglePayCardsResponse> {
        val api = getApi()
        val params = mapOf(
            "action" to "gpay",
            "ticketId" to ticketId
        )
        val type = object : TypeToken<GooglePayCardsResponse>() {}.type
        // If parseByType returns something that is not a GooglePayCardsResponse, the cast fails
        // inside map, and that ClassCastException becomes the Single's error; the other parsing
        // methods behave the same way.
        return n0.h(api, type, ParamsHolder("traintickets/v2", null, params), null, type).map {
            api.parser.parseByType(it, type) as GooglePayCardsResponse
        }
    }

    override fun getTrainInfo(trainHash: String): Single<TrainInfoList> {
        val api = getApi()
        // trainInfo goes as the string "false", since the map holds only strings.
        val params = mapOf(
            "action" to "trainInfo",
            "trainHash" to trainHash,
            "trainInfo" to false.toString()
        )
        val type = object : TypeToken<TrainInfoList>() {}.type
        return n0.h(api, type, ParamsHolder("traintickets/v2", null, params), null, type).map {
            api.parser.parseByType(it, type) as TrainInfoList
        }
    }

    override fun getTrainRoute(trainHash: String): Single<MutableList<TrainRoute>> {
        val api = getApi()
        val params = mapOf(
            "action" to "trainRoute",
            "trainHash" to trainHash
        )
        val type = object : TypeToken<TrainRouteList>() {}.type
        return n0.h(api, type, ParamsHolder("traintickets/v2", null, params), null, type).map {
            api.parser.parseByType(it, type) as TrainRouteList
        }.map {
            // Only the routes list is passed on; the rest of TrainRouteList is dropped.
            it.routes
        }
    }

    override fun requestBooking(data: TrainTicketsBookingBean): Single<GpayResponse> {
        val api = getApi()
        // The first argument is the string "false", and only the seats are taken from data. The
        // booking goes as a JSON body rather than a parameter map.
        val requestModel = BookingRequest(
            false.toString(),
            data.seats
        )

        val param = api.parser.convertToJsonText(requestModel)
        val jsonString = JSONObject(param)
        val type = object : TypeToken<GpayResponse>() {}.type
        return n0.i(api, ParamsHolder("traintickets/v2", null, null, jsonString), null, type)
                .map {
                    api.parser.parseByType(it, type) as GpayResponse
                }
    }

    override fun downloadTicketPdf(ticketId: String, sellDate: String): Single<PdfTicketResponse> {
        val simpleDate: Date
        // Both formats use the default locale and time zone. The parse runs at call time, so input
        // that does not start with this pattern throws ParseException to the caller instead of
        // failing the Single.
        val originalFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        simpleDate = if (sellDate.isNotEmpty()) {
            originalFormat.parse(sellDate)
        } else {
            // An empty sellDate falls back to now, so the current day is sent.
            Date()
        }
        // Only the day is sent; the hours and minutes of sellDate are dropped.
        val targetFormat = SimpleDateFormat("yyyy-MM-dd")
        val api = getApi()
        val reformattedStr = targetFormat.format(simpleDate)
        val params = mapOf(
                "action" to "ticketPDF",
                "ticketId" to ticketId,
                "sellDate" to reformattedStr
        )
        val type = object : TypeToken<PdfTicketResponse>() {}.type
        return n0.h(api, type, ParamsHolder("traintickets/v2", null, params), null, type).map {
            api.parser.parseByType(it, type) as PdfTicketResponse
        }
    }

    /**
     * Before a document is fetched past the request chain (FileDownloadTask sends only the session's sids): the session
     * is checked, as every request of the chain checks it, and the server address the documents lie at is given.
     */
    fun prepareDownload(): Single<String> {
        val api = getApi()
        val type = StringTypeToken().type
        // The check_session answer is discarded, and once it succeeds the Single emits the
        // configured base URL.
        return n0.h(api, type, ParamsHolder("check_session", null, null), null, type).map { api.networkConfiguration.baseUrl }
    }

    /** The passenger data the bank already holds for the client (the request of getUserInfo). */
    val userInfo: Single<TrainTicketsUserInfo>
        /**
         * The JVM name keeps this getter apart from the getUserInfo() method, whose JVM signature
         * it would otherwise share.
         */
        @JvmName("userInfoRequest") get() = getUserInfo()

    override fun getUserInfo(): Single<TrainTicketsUserInfo> {
        val api = getApi()
        val params = mapOf("action" to "userInfo")
        val type = object : TypeToken<TrainTicketsUserInfo>() {}.type
        return n0.h(api, type, ParamsHolder("traintickets/v2", null, params), null, type).map {
            api.parser.parseByType(it, type) as TrainTicketsUserInfo
        }
    }

    /** Seat limits, search period and promo of the train service ("init"). */
    fun getInitialData(): Single<TrainTicketsInitBean> {
        val api = getApi()
        val type = object : TypeToken<TrainTicketsInitBean>() {}.type
        return n0.h(api, type, ParamsHolder("traintickets/v2", null, mapOf("action" to "init")), null, type).map {
            api.parser.parseByType(it, type) as TrainTicketsInitBean
        }
    }

    /** The routes most searched, offered on the start screen ("popularRoutes"). */
    fun getPopularRoutes(): Single<TrainTicketsPopularRoutesBean> {
        val api = getApi()
        val type = object : TypeToken<TrainTicketsPopularRoutesBean>() {}.type
        return n0.h(api, type, ParamsHolder("traintickets/v2", null, mapOf("action" to "popularRoutes")), null, type).map {
            api.parser.parseByType(it, type) as TrainTicketsPopularRoutesBean
        }
    }

    /** The stations whose names match the typed text, ready to be shown ("stations"). */
    fun getStations(text: String): Single<TrainTicketsStationsBean> {
        val api = getApi()
        val params = mapOf(
            "action" to "stations",
            "name" to text
        )
        val type = object : TypeToken<TrainTicketsStationsBean>() {}.type
        return n0.h(api, type, ParamsHolder("traintickets/v2", null, params), null, type)
            .map { (api.parser.parseByType(it, type) as TrainTicketsStationsBean).apply { prepareForUI() } }
    }

    /** The stations of the last search, kept while the app runs. */
    val lastSearch = LastSearchStations()

    /** The trains shown in the search list, which the detail screens watch for their prices. */
    val ticketsForMainList: MutableLiveData<TrainTicketsModel> get() = ticketsLiveData

    /**
     * Renamed on the JVM for the same reason: its getter would clash with getNetworkApi().
     */
    @get:JvmName("networkApiValue")
    val networkApi: NetworkApi get() = getApi()

    fun getNetworkApi(): NetworkApi = getApi()

    /** The station nearest to the given point: the first of the "stations" answer for it. */
    fun getClosestStation(latitude: Double, longitude: Double): Maybe<Station> {
        val api = getApi()
        // Coordinates are sent as Double.toString text in the same stations action that
        // getStations uses with a name.
        val params = mapOf(
            "action" to "stations",
            "latitude" to latitude.toString(),
            "longitude" to longitude.toString()
        )
        val type = object : TypeToken<TrainTicketsStationsBean>() {}.type
        // An answer with null or empty stations makes the Maybe complete without a value, so the
        // callback below runs only on a non-empty list.
        return n0.h(api, type, ParamsHolder("traintickets/v2", null, params), null, type)
            .map { api.parser.parseByType(it, type) as TrainTicketsStationsBean }
            .filter { !it.stations.isNullOrEmpty() }
            .map { RepositoryCallback(16)(it) as Station }
    }

    /**
     * The client's cards that can pay for tickets, as card views show them; while the app has loaded none yet, from
     * the first list loaded (or the loading's failure).
     */
    fun getCardsList(): Single<List<Card>> {
        // Cards already held are used as they are. Otherwise the first cards update or update
        // error decides the result, and refresh is requested when the Single is subscribed. An
        // error from updateErrors is rethrown in map, which turns it into the Single's error.
        val repository = CardsServiceHolder.getCardsService()
        val cards = repository.cards?.let { Single.just(it) }
            ?: Observable.merge<List<CardModel>>(repository.cardsUpdates, repository.updateErrors.map { throw it })
                .firstOrError().doOnSubscribe { repository.refresh() }
        // Only cards whose isPayAvailable holds are kept, so the list may be empty.
        return cards.map { (RepositoryCallback(17)(it) as List<Card>).filter(Card::isPayAvailable) }
    }

    /**
     * apiLazy is a plain function, not a Lazy, so j0.a is read again on every call and
     * IllegalStateException is thrown while it is null.
     */
    override fun getApi(): NetworkApi = apiLazy.invoke()

    /**
     * Obtained when the repository is built, so CoreApplication must already have an instance at
     * that point.
     */
    override val preferences: SharedPreferences =
        CoreApplication.getInstance().applicationContext.getSharedPreferences("train_preferences", Context.MODE_PRIVATE)

    // The providing module is resolved right away, the instance itself only on first access.
    val locationHelper: Lazy<LocationHelperInterface> = run {
        // If no DI module provides a LocationHelperInterface, dependencyError is thrown during
        // construction.
        val holder = TypeHolder(LocationHelperInterface::class, null)
        val module = DI.modules.firstOrNull { it.contains(holder) }
            ?: throw dependencyError(LocationHelperInterface::class.java)
        lazy { module.get(holder) as LocationHelperInterface }
    }

    private val apiLazy: () -> NetworkApi = {
        j0.a ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
    }

    private val cache = object {
        var errorCode: String? = null
        var errorText: String? = null
    }

    /**
     * These are exact, case-sensitive matches: "MAINTENANCE" and "RAIL5000" give true, while
     * "maintenance" gives false.
     */
    override fun isMaintenanceError(errorCode: String): Boolean =
        errorCode.equals("MAINTENANCE") || errorCode.equals("RAIL5000")

    override fun isRail045Error(errorCode: String): Boolean =
        errorCode.equals("RAIL045")
}
