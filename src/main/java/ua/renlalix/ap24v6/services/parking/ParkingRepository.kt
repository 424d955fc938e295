/*
 * Builds the parking requests, hands each one with the NetworkApi to n0.i and maps the result
 * through netApi.parse. The city and parking-place loaders also return the copy last saved in
 * shared preferences. Every request here passes "parking" as the first ParamsHolder argument
 * except confirmBasket, which passes "basket/confirm". Cache keys come from cacheKey and include
 * the app language. Entries are rewritten after each successful list load or through the companion
 * request. Building an instance needs j0.a and CoreApplication.instance to be ready.
 */
package ua.renlalix.ap24v6.services.parking

import android.content.SharedPreferences
import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.V
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import org.json.JSONObject
import ua.renlalix.ap24v6.services.parking.archive.ParkingPaymentsArchive
import ua.renlalix.ap24v6.services.parking.buy.ParkingConfirmModel
import ua.renlalix.ap24v6.services.parking.main.model.ParkingCity
import ua.renlalix.ap24v6.services.parking.main.model.ParkingPlace
import ua.renlalix.ap24v6.services.transfer.BasketAddResult
import ua.renlalix.ap24v6.services.transfer.BasketConfirmResponse
import ua.renlalix.core.base.CoreApplication
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.p24core.utils.AppLanguageUtil

class ParkingRepository : ParkingCallback {

    /**
     * A null j0.a makes construction fail with IllegalStateException, so no instance exists
     * without a NetworkApi.
     */
    private val netApi: NetworkApi = j0.a
        ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
    val preferences: SharedPreferences = CoreApplication.instance.getSharedPreferences()

    /** The API the requests of this repository go through. */
    val networkApi: NetworkApi
        get() = netApi

    /**
     * Example: suffix "get_cities" with app language "en" gives "parking_get_cities_en", so
     * switching the language reads and writes a separate entry.
     */
    fun cacheKey(suffix: String): String = "parking_" + suffix + "_" + AppLanguageUtil.Instance.appLanguage

    /** Stores the data as JSON under the language-specific cache key built from the suffix. */
    private fun writeCache(data: Any?, suffix: String) {
        // apply() updates the in-memory preferences at once and saves to disk in the background,
        // so a later getString already sees the new value.
        preferences.edit().putString(cacheKey(suffix), V.a(data)).apply()
    }

    /** Get cars list */
    override fun getCars(): Single<ArrayList<String>> {
        val params = n0.n("action", "getCars")
        // The result of n0.n is used as it is when it is already a JSONObject; otherwise the API
        // parser turns it into JSON text, which is then parsed into one.
        val json: JSONObject = if (params is JSONObject) params else JSONObject(netApi.parser.convertToJsonText(params))
        // The anonymous TypeToken subclass keeps the ArrayList<String> argument, which erasure
        // would otherwise lose.
        val type = object : TypeToken<ArrayList<String>>() {}.type
        return n0.i(netApi, ParamsHolder("parking", null, null, json), null, type)
            .map(netApi.parse<ArrayList<String>>())
    }

    /** Get list of cities */
    override fun getCities(): CachedResult<List<ParkingCity>> {
        val key = cacheKey("get_cities")
        val params = n0.n("action", "getCities")
        val json: JSONObject = if (params is JSONObject) params else JSONObject(netApi.parser.convertToJsonText(params))
        val type = object : TypeToken<List<ParkingCity>>() {}.type
        // doOnSuccess rewrites the cache only when the request succeeds, so a failed load keeps
        // the previous copy.
        val serverData = n0.i(netApi, ParamsHolder("parking", null, null, json), null, type)
            .map(netApi.parse<List<ParkingCity>>())
            .doOnSuccess { cities: List<ParkingCity> -> writeCache(cities, "get_cities") }
        val cachedData: List<ParkingCity>?
        val str = preferences.getString(key, null)
        // The cache is read now, before any request result arrives; a missing entry gives a null
        // string, which Gson returns as null.
        cachedData = try {
            Gson().fromJson<List<ParkingCity>>(str, object : TypeToken<List<ParkingCity>>() {}.type)
        } catch (ex: Exception) {
            null
        }
        return CachedResult(cachedData, serverData)
    }

    /** Get parking places. Both actual result and cached result are returned. */
    override fun getAllParkingPlaces(): CachedResult<List<ParkingPlace>> {
        val key = cacheKey("get_all_parking_places")
        val params = n0.n("action", "getAllParkingPlaces")
        val json: JSONObject = if (params is JSONObject) params else JSONObject(netApi.parser.convertToJsonText(params))
        // ParkingPlaceListTypeTokenP and the token used to read the cache both describe
        // ArrayList<ParkingPlace>, so network and cached lists decode to the same type.
        val type = ParkingPlaceListTypeTokenP().type
        val serverData = n0.i(netApi, ParamsHolder("parking", null, null, json), null, type)
            .map(netApi.parse<List<ParkingPlace>>())
            .doOnSuccess { places: List<ParkingPlace> -> writeCache(places, "get_all_parking_places") }
        val cachedData: List<ParkingPlace>?
        val str = preferences.getString(key, null)
        cachedData = try {
            Gson().fromJson<List<ParkingPlace>>(str, object : TypeToken<ArrayList<ParkingPlace>>() {}.type)
        } catch (ex: Exception) {
            null
        }
        return CachedResult(cachedData, serverData)
    }

    /** Get payments archive. */
    override fun getPaymentsArchive(): Single<ParkingPaymentsArchive> {
        val params = n0.n("action", "getPaymentsArchive")
        val json: JSONObject = if (params is JSONObject) params else JSONObject(netApi.parser.convertToJsonText(params))
        // Unlike the list loaders, the archive is neither written to nor read from the cache.
        val type = ArchiveTypeToken().type
        return n0.i(netApi, ParamsHolder("parking", null, null, json), null, type)
            .map(netApi.parse<ParkingPaymentsArchive>())
    }

    /** One parking place with its current price. */
    override fun getParkingPlaceById(parkingId: String): Single<ParkingPlace> {
        // Builds the body straight from a map, so it holds only the action and the parkingId.
        val json = JSONObject(netApi.parser.convertToJsonText(mapOf("action" to "getParkingPlaceById", "parkingId" to parkingId)))
        val type = object : TypeToken<ParkingPlace>() {}.type
        return n0.i(netApi, ParamsHolder("parking", null, null, json), null, type)
            .map(netApi.parse<ParkingPlace>())
    }

    /** Puts the parking payment of model into the basket. */
    override fun getParkingBuyStatus(model: ParkingConfirmModel): Single<BasketAddResult> {
        // The model carries its own action ("createPayment").
        val json = JSONObject(netApi.parser.convertToJsonText(model))
        val type = object : TypeToken<BasketAddResult>() {}.type
        return n0.i(netApi, ParamsHolder("parking", null, null, json), null, type)
            .map(netApi.parse<BasketAddResult>())
    }

    /** Confirms the basket items; gives the reference of the payment to confirm. */
    override fun confirmBasket(items: List<BasketAddResult>): Single<String> {
        // The body is {"ids": [...]}, with one basketId per item in list order; an empty list
        // sends an empty array.
        val json = JSONObject().put("ids", org.json.JSONArray(items.map { it.basketId }))
        val type = object : TypeToken<BasketConfirmResponse>() {}.type
        return n0.i(netApi, ParamsHolder("basket/confirm", null, null, json), null, type)
            .map(netApi.parse<BasketConfirmResponse>())
            .map { it.ref }
    }

    companion object {
        /** Caches data under the cache key of suffix (the loaders of the screens call it). */
        @JvmStatic
        fun request(repository: ParkingRepository, data: Any?, suffix: String) = repository.writeCache(data, suffix)
    }
}
