package ua.renlalix.ap24v6.services.parking

import android.content.SharedPreferences
import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.V
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Single as w
import org.json.JSONObject
import ua.renlalix.ap24v6.services.parking.archive.ParkingPaymentsArchive
import ua.renlalix.ap24v6.services.parking.main.model.AbonementCity
import ua.renlalix.ap24v6.services.parking.main.model.ParkingPlace
import ua.renlalix.core.base.CoreApplication
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.p24core.utils.AppLanguageUtil

class ParkingRepository : ParkingCallback {

    /**
     * Construction throws IllegalStateException when j0.a is null, so no instance exists without a
     * NetworkApi.
     */
    private val netApi: NetworkApi = j0.a
        ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
    val preferences: SharedPreferences = CoreApplication.instance.getSharedPreferences()

    /**
     * Each language gets its own cache. For example, the suffix get_cities gives
     * "parking_get_cities_" followed by the app language.
     */
    fun cacheKey(suffix: String): String = "parking_" + suffix + "_" + AppLanguageUtil.Instance.appLanguage

    /** Stores the data as JSON under the language-specific cache key built from the suffix. */
    private fun writeCache(data: Any?, suffix: String) {
        preferences.edit().putString(cacheKey(suffix), V.a(data)).apply()
    }

    /** Get cars list */
    fun getCars(): w<*> {
        val params = n0.n("action", "getCars")
        // The request body must be a JSONObject. Any other params value is turned into JSON text
        // and parsed again.
        val json: JSONObject = if (params is JSONObject) params else JSONObject(netApi.parser.convertToJsonText(params))
        val type = object : TypeToken<List<String>>() {}.type
        return n0.i(netApi, ParamsHolder("parking", null, null, json), null, type)
            .map(netApi.parse<List<String>>())
    }

    /** Get list of cities */
    fun getCities(): CachedResult {
        // The key is fixed here with the current language, but writeCache builds it again on
        // success. A language change in between stores the result under the new language's key.
        val key = cacheKey("get_cities")
        val params = n0.n("action", "getCities")
        val json: JSONObject = if (params is JSONObject) params else JSONObject(netApi.parser.convertToJsonText(params))
        val type = object : TypeToken<List<AbonementCity>>() {}.type
        // The cache is rewritten only on success, so a failed request leaves the previous entry in
        // place.
        val serverData = n0.i(netApi, ParamsHolder("parking", null, null, json), null, type)
            .map(netApi.parse<List<AbonementCity>>())
            .doOnSuccess { cities: List<AbonementCity> -> writeCache(cities, "get_cities") }
        val cachedData: List<AbonementCity>?
        val str = preferences.getString(key, null)
        // A missing key gives a null string, which Gson turns into null. Malformed JSON throws and
        // is caught. Either way, null means no usable cache.
        cachedData = try {
            Gson().fromJson(str, object : TypeToken<List<AbonementCity>>() {}.type)
        } catch (ex: Exception) {
            null
        }
        // The cached list is available at once, possibly null. serverData carries the fresh list
        // and refreshes the cache.
        return CachedResult(cachedData, serverData)
    }

    /** Get parking places. Both actual result and cached result are returned. */
    fun getAllParkingPlaces(): CachedResult {
        val key = cacheKey("get_all_parking_places")
        val params = n0.n("action", "getAllParkingPlaces")
        val json: JSONObject = if (params is JSONObject) params else JSONObject(netApi.parser.convertToJsonText(params))
        val type = ParkingPlaceListTypeTokenP().type
        val serverData = n0.i(netApi, ParamsHolder("parking", null, null, json), null, type)
            .map(netApi.parse<List<ParkingPlace>>())
            .doOnSuccess { places: List<ParkingPlace> -> writeCache(places, "get_all_parking_places") }
        val cachedData: List<ParkingPlace>?
        val str = preferences.getString(key, null)
        cachedData = try {
            // The cache is read as an ArrayList, the same type ParkingPlaceListTypeTokenP gives
            // for the server parse.
            Gson().fromJson(str, object : TypeToken<ArrayList<ParkingPlace>>() {}.type)
        } catch (ex: Exception) {
            null
        }
        return CachedResult(cachedData, serverData)
    }

    /** Get payments archive. */
    fun getPaymentsArchive(): w<*> {
        val params = n0.n("action", "getPaymentsArchive")
        val json: JSONObject = if (params is JSONObject) params else JSONObject(netApi.parser.convertToJsonText(params))
        // The type is passed to n0.i and matches the ParkingPaymentsArchive parse below.
        val type = ArchiveTypeToken().type
        return n0.i(netApi, ParamsHolder("parking", null, null, json), null, type)
            .map(netApi.parse<ParkingPaymentsArchive>())
    }

}
