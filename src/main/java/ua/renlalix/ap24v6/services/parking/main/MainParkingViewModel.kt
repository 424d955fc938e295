/*
 * Drives a parking map screen. It loads cities, parking places with the payments archive, and
 * subscription cities, then exposes them through LiveData streams that the view observes. initMap
 * starts the three loaders together; each loader first posts any cached repository value and then
 * the network result, so handlers can run twice. Archive data and places are merged: each place
 * gets its own count of hourly parkings from the archive, and its selection flag is kept across
 * reloads. Subscription purchase and zone selection go out through the Flutter bridge and return
 * in onHostMethodCallback, which clears the callback once it has handled a result.
 */
package ua.renlalix.ap24v6.services.parking.main

import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.internal.mlkit_vision_common.A4
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import dynamic.components.elements.autoComplete.AutocompleteComponentData
import io.reactivex.disposables.Disposable
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import org.json.JSONObject
import ua.renlalix.ap24v6.ServerTimeSync
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.flutterbridge.methods.HostMethod
import ua.renlalix.ap24v6.repositories.SwitchMapFunction
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitResponseParser
import ua.renlalix.ap24v6.services.parking.ArchiveInputData
import ua.renlalix.ap24v6.services.parking.CityListTypeTokenJ
import ua.renlalix.ap24v6.services.parking.CityListTypeTokenL
import ua.renlalix.ap24v6.services.parking.ParkingCallback
import ua.renlalix.ap24v6.services.parking.ParkingDataLoader
import ua.renlalix.ap24v6.services.parking.ParkingNav
import ua.renlalix.ap24v6.services.parking.ParkingRepository
import ua.renlalix.ap24v6.services.parking.archive.Abonement
import ua.renlalix.ap24v6.services.parking.archive.Parking
import ua.renlalix.ap24v6.services.parking.archive.ParkingItem
import ua.renlalix.ap24v6.services.parking.archive.ParkingPaymentsArchive
import ua.renlalix.ap24v6.services.parking.buy.model.ParkingBuyStatusModel
import ua.renlalix.ap24v6.services.parking.main.model.AbonementCity
import ua.renlalix.ap24v6.services.parking.main.model.ParkingBuySubscription
import ua.renlalix.ap24v6.services.parking.main.model.ParkingCity
import ua.renlalix.ap24v6.services.parking.main.model.ParkingPlace
import ua.renlalix.ap24v6.services.parking.main.model.ParkingPojo
import ua.renlalix.ap24v6.services.parking.main.utils.DateFormats
import ua.renlalix.ap24v6.utils.parallel
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.navigation.NavigateCommand
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.callSet
import ua.renlalix.core.utils.orZero
import ua.renlalix.core.utils.storage.ModelPrefDelegate
import ua.renlalix.core.utils.toDoubleOrZero
import ua.renlalix.p24core.sessiondata.SessionPrefs

/**
 * Several methods cast repository to ParkingRepository, so injecting any other ParkingCallback
 * makes those calls throw ClassCastException.
 */
class MainParkingViewModel(
    val repository: ParkingCallback = ParkingRepository(),
    var parkingBuyStateModel: ParkingBuyStatusModel? = null,
) : BaseViewModel() {

    val archiveData = MutableLiveData<ParkingPaymentsArchive>()

    val citiesData: MutableLiveData<ArrayList<CityMarker>> = MutableLiveData()

    /**
     * Used by clickMyLocation, and by getClosestCityId when useMyLocation is false; a null value
     * there falls back to latitude and longitude 0.0.
     */
    var currentLocation: Location? = null

    /**
     * Read only by getClosestCityId with useMyLocation true, which returns an empty id while this
     * is null.
     */
    var myLocation: LatLng? = null
    private var cities: List<ParkingCity> = ArrayList()
    private var abonemetCities: List<AbonementCity> = emptyList()

    val placesData = SingleLiveData<List<ParkingPlace>>()
    val scrollLocationData = SingleLiveData<CameraUpdate>()
    val toCurrentLocationData = SingleLiveData<Unit>()

    /**
     * One-shot guard so that the saved or current position is applied only on the first places
     * load, not on later reloads or retries.
     */
    private var isSetDefaultCityPosition: Boolean = false

    val itemClusterData = MutableLiveData<Pair<ParkingPojo, Boolean>?>()

    /**
     * Persisted in session preferences under "mapPosition"; it is read back on construction and
     * written back only in onCleared.
     */
    private var _mapPosition: MapPosition? by ModelPrefDelegate(
        SessionPrefs.preferences,
        JsonConverterFactory.getInstance(),
        "mapPosition",
        MapPosition()
    )
    /**
     * Working copy taken once at construction; changeCameraPosition mutates it, and onCleared
     * stores it through _mapPosition.
     */
    private val mapPosition: MapPosition = _mapPosition ?: MapPosition()

    val currentCityData = MutableLiveData<AutocompleteComponentData>()

    private var currentCity: ParkingCity? = null

    val zoomToZoneData = SingleLiveData<Pair<CameraUpdate, Boolean>>()

    val scrollToCityData = SingleLiveData<CameraUpdate>()

    val collapseBottomSheetData = SingleLiveData<Unit>()

    val myPositionData = SingleLiveData<CameraUpdate>()

    val closestCityData = SingleLiveData<String>()

    val progressUpdateData = SingleLiveData<Boolean>()

    val retryOnErrorData = SingleLiveData<() -> Unit>()

    val buySubscriptionData = SingleLiveData<ParkingBuySubscription>()

    private var locationDisposable: Disposable? = null

    val buySubscriptionDataResult = SingleLiveData<Pair<String, BuySubscriptionPayload>>()

    val cityHasSubscriptionData = MutableLiveData<Boolean>()

    val parkingBuyStatusModelData = SingleLiveData<ParkingBuyStatusModel>()

    var parkingZoneData =  SingleLiveData<ParkingZoneData>()

    /**
     * Runs after the properties declared above it, so parkingBuyStatusModelData already exists
     * when checkParkingBuyStatus posts to it.
     */
    init {
        checkParkingBuyStatus()
    }

    /**
     * Active subscriptions filled by setArchive, sorted by stop time; isParkingOnSubscriptionZone
     * searches them.
     */
    var subscriptions: ArrayList<Abonement> = ArrayList()

    /**
     * A subscription covers a place only in its own city. When withZones is anything but true,
     * including null, it covers the whole city. Otherwise the place's zone id must appear in
     * parkingZone.
     */
    private fun checkParking(a: Abonement, f: ParkingPojo): Boolean {
        val isCity = a.idCity == f.parkingPlace.idCity
        if (!isCity) return false
        val isNeedToCheckThisZone = a.withZones == true
        if (!isNeedToCheckThisZone) return true

        val zone = a.parkingZone?.firstOrNull {
            it.id == f.parkingPlace.parkingZoneId
        }

        return zone != null
    }

    private fun checkParkingBuyStatus(){
        parkingBuyStateModel?.let {
            parkingBuyStatusModelData.postValue(it)
        }
    }

    /**
     * The requested zoom is raised to at least DEFAULT_ZOOM: 12f becomes 16f, while 18f stays 18f.
     * Nothing is posted while currentLocation is null.
     */
    fun clickMyLocation(zoom: Float = DEFAULT_ZOOM) {
        val z = zoom.coerceAtLeast(DEFAULT_ZOOM)
        val myLocation = this.currentLocation ?: return

        val update = CameraUpdateFactory.newLatLngZoom(
            LatLng(
                myLocation.latitude,
                currentLocation?.longitude.orZero()
            ),
            z
        )

        this.myPositionData.value = update
    }

    private fun collapseBottomSheet(newCityId: String?) {
        // Compares against the city held before the caller updates currentCity, so the sheet
        // collapses only on a real city change.
        if (this.currentCity?.idCity != newCityId) this.collapseBottomSheetData.callSet()
    }

    private suspend fun getCities() {
        // The cached value is shown at once, then replaced by the network result, so
        // onSuccessCities may run twice.
        val live = (this.repository as ParkingRepository).getCities()
        live.value?.let { onSuccessCities(it) }
        val result = attachSessionRetryHelper(live.request).await()
        onSuccessCities(result)
    }

    /**
     * Returns an empty string when no cities are loaded, or when useMyLocation is true and
     * myLocation is null.
     */
    fun getClosestCityId(useMyLocation: Boolean = true): String {
        val cities = this.citiesData.value ?: return ""
        if (cities.isEmpty()) return ""
        val currentLocation = if (useMyLocation) {
            this.myLocation ?: return ""
        } else {
            LatLng(this.currentLocation?.latitude ?: 0.0, this.currentLocation?.longitude ?: 0.0)
        }
        // Starts from the first city, so it is returned when no city has coordinates. The strict
        // comparison keeps the earlier city on a tie.
        var result: String = cities.first().key
        var temp = Double.MAX_VALUE // от больших чисел к меньшим
        cities.forEach { m ->
            val latLng = m.latLng
            if (latLng != null) {
                // haversine distance in meters
                val lat1 = Math.toRadians(latLng.latitude)
                val lng1 = Math.toRadians(latLng.longitude)
                val lat2 = Math.toRadians(currentLocation.latitude)
                val deltaLng = lng1 - Math.toRadians(currentLocation.longitude)
                val sinLat = Math.sin((lat1 - lat2) * 0.5)
                val sinLng = Math.sin(deltaLng * 0.5)
                // 6371009 is the mean Earth radius in meters. Example: two points on one meridian
                // 1 degree apart give sinLat of about 0.008727 and a distance of about 111,195 m.
                val temp2 = Math.asin(
                    Math.sqrt(Math.cos(lat2) * (Math.cos(lat1) * (sinLng * sinLng)) + sinLat * sinLat)
                ) * 2.0 * 6371009.0
                if (temp2 < temp) {
                    temp = temp2
                    result = m.key
                }
            }
        }

        return result
    }

    private suspend fun getParkingPlacesAndArchive() {
        val live = (this.repository as ParkingRepository).getAllParkingPlaces()
        // Cached places are posted first, with counts from the archive already held; the awaited
        // network list then replaces them.
        live.value?.let { places -> placesData.postValue(updatePlaces(places)) }
        val places = attachSessionRetryHelper(live.request).await() as ArrayList<ParkingPlace>
        placesData.postValue(updatePlaces(places))
        // Scrolling and the archive fetch follow the network load in sequence, so setArchive
        // recounts against the fresh places.
        scrollToDefaultPosition()
        getPaymentsArchive()
    }

    /**
     * Counts archive entries whose parkingCode equals the place's idParking. For idParking "7" and
     * codes ["7", "3", "7"], it returns 2. The negative check throws if the Int count wraps.
     */
    private fun getParkingsCount(
        e: ParkingPlace,
        p: List<Parking>
    ): Int {
        if (p.isEmpty()) {
            return 0
        } else {
            var count = 0
            for (item in p) {
                if (item.parkingCode == e.idParking) {
                    count++
                    if (count < 0) {
                        throw ArithmeticException("Count overflow has happened.")
                    }
                }
            }
            return count
        }
    }

    private suspend fun getPaymentsArchive() {
        val result = attachSessionRetryHelper((this.repository as ParkingRepository).getPaymentsArchive()).await()
        setArchive(result)
    }

    private suspend fun getSubscriptionsCity() {
        val repository = this.repository as ParkingRepository
        // The request body is the JSON object {"action":"getAbonementCities"}, converted by the
        // network API's parser.
        val params = mapOf("action" to "getAbonementCities")
        val networkApi = repository.networkApi
        val body = JSONObject(networkApi.parser.convertToJsonText(params))
        val type = CityListTypeTokenL().type
        val request = n0.i(networkApi, ParamsHolder("parking", null, null, body), null, type)
            .map(SwitchMapFunction(2, CreditLimitResponseParser(networkApi, type, 29)))

        // cached response from the previous request
        val cacheKey = repository.cacheKey("get_abonement_cities")
        val cachedJson = repository.preferences.getString(cacheKey, null)
        var cached: List<AbonementCity>? = null
        // A cache entry that fails to parse is ignored, leaving cached null, so only the network
        // result is applied.
        if (cachedJson != null) {
            try {
                cached = Gson().fromJson(cachedJson, CityListTypeTokenJ().type)
            } catch (e: Exception) {
            }
        }
        // The success side effect is attached before awaiting, so it sees only the network
        // response, not the cached list.
        val newF = request.doOnSuccess { ParkingDataLoader(repository, 0).invoke(it) }
        cached?.let(::onSubscriptionsCity)
        val result = attachSessionRetryHelper(newF).await()
        @Suppress("UNCHECKED_CAST")
        onSubscriptionsCity(result as List<AbonementCity>)
    }

    /**
     * True when at least one active subscription covers the place; it is false while no archive
     * has loaded.
     */
    private fun isParkingOnSubscriptionZone(f: ParkingPojo): Boolean = this.subscriptions.any { checkParking(it, f) }

    private fun onChangePlace(e: ParkingPlace?) {
        // Unknown places, for example an archive parking whose code matches no loaded place, are
        // ignored.
        if (e == null) return
        this.currentCityData.postValue(AutocompleteComponentData(e.idCity, e.city))
        collapseBottomSheet(e.idCity)
        val update = CameraUpdateFactory.newLatLngZoom(
            LatLng(e.latitude.toDoubleOrZero(), e.longitude.toDoubleOrZero()),
            DEFAULT_ZOOM
        )
        scrollToCityData.postValue(update)
    }

    private fun onFinishBuySubscription(a: BuySubscriptionPayload) {
        // Uppercased so that lower-case statuses still match. Statuses outside the three listed
        // ones post nothing.
        val status = a.status.uppercase()
        when(status) {
            "SUCCESS" -> {
                // A successful purchase reloads every map dataset before the result is posted, so
                // observers get fresh subscription data.
                this.initMap()
                buySubscriptionDataResult.value = status to a
            }
            "FAILURE" -> { buySubscriptionDataResult.value = status to a }
            "IN_PROGRESS" -> { buySubscriptionDataResult.value = status to a }
        }
    }

    private fun onHostMethodCallback(method: HostMethod, data: Any?) {
        // Only a close call with a String payload is handled. The payload must be a JSON object
        // with a serviceId; other service ids are ignored.
        if (method == HostMethod.close && data is String) {
            val serviceId = JSONObject(data).optString("serviceId")
            when(serviceId){
                "parking.home" -> {
                    val response = JsonConverterFactory.getInstance().convertToPojoModel(data, BuySubscriptionResponse::class.java)
                    // Throws if the payload cannot be converted. The callback is cleared
                    // afterwards, so later closes no longer reach this model.
                    onFinishBuySubscription(response!!.payload)
                    P24FlutterEngine.methodDelegate?.onCallMethodCallback = null
                }
                "parking.select_card" -> {
                    val response = JsonConverterFactory.getInstance().convertToPojoModel(data, ParkingZoneData::class.java)
                    val value = response!!
                    // Set, not posted, so observers see the selected zone during this callback.
                    parkingZoneData.value = value
                    P24FlutterEngine.methodDelegate?.onCallMethodCallback = null
                }
            }
        }
    }

    private fun onSubscriptionsCity(b: List<AbonementCity>) {
        this.abonemetCities = b
        updateBuyAbonement()
    }

    private fun onSuccessCities(s: List<ParkingCity>) {
        this.cities = s
        // Missing or non-numeric coordinates become 0.0 instead of failing the whole list.
        val a = s.map { CityMarker(LatLng(it.lat.toDoubleOrZero(), it.lon.toDoubleOrZero()), it.idCity, it.city) }
        val maybeCities = ArrayList<CityMarker>()
        maybeCities.addAll(a)
        citiesData.postValue(maybeCities)
        // The first city becomes current; markers keep the order of s, so both firsts refer to the
        // same city.
        if (maybeCities.isNotEmpty()) {
            this.currentCityData.postValue(maybeCities.first())
            this.currentCity = s.first()
        }
        // Both follow-ups read currentCity and the loaded cities, so they must run after those are
        // assigned.
        setClosestCity()
        updateBuyAbonement()
    }

    private fun scrollToDefaultPosition() {
        // Returns before setting the flag when nothing is stored, so a later load can still apply
        // the position.
        val mapPosition = this._mapPosition ?: return
        if (isSetDefaultCityPosition) {
            return
        } else {
            isSetDefaultCityPosition = true
        }

        // A stored latitude of exactly 0.0 is treated as no saved position, and the map asks to go
        // to the user's location instead.
        if (mapPosition.getLatitude() == 0.0) {
            toCurrentLocationData.postValue(Unit)
        } else {
            val update = CameraUpdateFactory.newLatLngZoom(mapPosition.toLatLng(), mapPosition.getZoom())
            scrollLocationData.postValue(update)
        }
    }

    private fun setArchive(q: ParkingPaymentsArchive?) {
        // A null archive is passed on as null, and places and subscriptions stay as they were.
        if (q == null) {
            this.archiveData.postValue(q)
            return
        }

        // Only entries for which A4.a returns false are kept.
        val parkings = ArrayList(q.parkings.orEmpty().filter { A4.a(it) == false })
        val now: Date = ServerTimeSync.serverDate
        // Sort key is milliseconds from now to the stop time, so ended items come before running
        // ones. Example: ended an hour ago gives -3,600,000, ending in two hours gives 7,200,000.
        // An unparseable date gets Long.MIN_VALUE and sorts first.
        parkings.sortBy { parking ->
            val date: Date? = try {
                DateFormats.dateTimeFormat.parse(parking.stopDateTime)
            } catch (e: Exception) {
                null
            }
            date?.let { it.time - now.time } ?: Long.MIN_VALUE
        }

        // Hourly parking counts are recomputed for each place from the new archive. The places just posted from
        // this thread may not have reached placesData yet; the repository holds them then.
        val parkingWithAmounts = updateParkingsCount(placesData.value ?: repository.allParkingPlaces.value, parkings)
        placesData.postValue(parkingWithAmounts)

        subscriptions = ArrayList(q.abonements.orEmpty().filter { A4.a(it) == false })
        subscriptions.sortBy { abonement ->
            val date: Date? = try {
                DateFormats.dateTimeFormat.parse(abonement.stopDateTime)
            } catch (e: Exception) {
                null
            }
            date?.let { it.time - now.time } ?: Long.MIN_VALUE
        }

        // The posted archive holds the filtered and sorted lists, not the raw server lists.
        this.archiveData.postValue(ParkingPaymentsArchive(subscriptions, parkings))
    }

    private fun setClosestCity() {
        val idCity = getClosestCityId(useMyLocation = false)
        if (idCity.isNullOrEmpty()) return
        // Skips re-posting the city that is already published, so observers don't react twice to
        // the same id.
        if (this.closestCityData.value == idCity) return
        this.closestCityData.postValue(idCity)
    }

    private fun updateBuyAbonement() {
        // When currentCity is null, the comparison is against null, so any city whose code is null
        // would match.
        cityHasSubscriptionData.postValue(abonemetCities.any { it.code == currentCity?.idCity })
    }

    private fun updateParkingsCount(l: List<ParkingPlace>?, p: List<Parking>): List<ParkingPlace> {
        return l.orEmpty().map {
            it.copy(parkingsCount = getParkingsCount(it, p))
        }
    }

    private fun updatePlaces(l: List<ParkingPlace>): List<ParkingPlace> {
        // Recounts against the archive held at this moment, then marks the first place flagged
        // selected as the only selected one.
        val r = updateParkingsCount(l, archiveData.value?.parkings ?: emptyList())
        return updateSelectedPlace(r, r.find { it.isSelected })
    }

    private fun updateSelectedPlace(
        l: List<ParkingPlace>?,
        e: ParkingPlace?
    ): List<ParkingPlace> {
        // Selection uses data class equality, so e must equal a list item in every field,
        // including parkingsCount and isSelected. A null e clears every selection.
        return l.orEmpty().map { it.copy(isSelected = it == e) }
    }

    fun changeCameraPosition(cameraPosition: CameraPosition) {
        val position = cameraPosition.target
        // A target with latitude or longitude exactly 0.0 is never saved, so the stored position
        // is not overwritten with zero coordinates.
        if (position.latitude == 0.0 || position.longitude == 0.0) {
            return
        }
        this.mapPosition.setLatLng(position)
        this.mapPosition.setZoom(cameraPosition.zoom)
    }

    fun clickBuySubscription() {
        val live = (this.repository as ParkingRepository).getCars()
        startRequest(live) { cars ->
            val city = this.cities.find { it.idCity == currentCityData.value?.key } ?: ParkingCity()
            buySubscriptionData.value = ParkingBuySubscription(city, cars, null)
            // Registered after the cars load, so only this flow's Flutter result is routed back to
            // onHostMethodCallback.
            P24FlutterEngine.methodDelegate?.onCallMethodCallback = ::onHostMethodCallback
        }
    }

    fun initMap() {
        // Runs all three loaders on the IO dispatcher. An error posts initMap itself as the retry
        // action, and progress is turned off in onFinally.
        parallel(
            scope = this.viewModelScope,
            context = Dispatchers.IO,
            blocks = listOf(::getCities, ::getParkingPlacesAndArchive, ::getSubscriptionsCity),
            onStart = {
                progressUpdateData.postValue(true)
            },
            ignoreFunction = { },
            onError = {
                retryOnErrorData.postValue(::initMap)
            },
            onFinally = {
                progressUpdateData.postValue(false)
            },
        )
    }

    fun onBuySubscriptionClicked() {
        // Does nothing until an archive has loaded. Without a subscription city matching
        // currentCity it uses the first one, and with no subscription cities it does nothing.
        val archive = archiveData.value ?: return
        val abonementCity = abonemetCities.find { it.code == currentCity?.idCity } ?: abonemetCities.firstOrNull() ?: return
        val c = NavigateCommand(ParkingNav.parking_archive, ArchiveInputData(abonementCity, archive))
        this.routeData.postValue(c)
    }

    fun onChangeCity(s: String?) {
        val newCurrentCity = this.cities.find { it.idCity == s }
        if (newCurrentCity != null) {
            this.currentCityData.postValue(
                AutocompleteComponentData(
                    newCurrentCity.idCity,
                    newCurrentCity.city
                )
            )
            // Called before currentCity is reassigned below, so the collapse check sees the
            // previous city.
            collapseBottomSheet(newCurrentCity.idCity)
            val update = CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    newCurrentCity.lat.toDoubleOrZero(),
                    newCurrentCity.lon.toDoubleOrZero()
                ),
                DEFAULT_ZOOM
            )
            scrollToCityData.postValue(update)
        }
        // An id that matches no loaded city sets currentCity to null, so the subscription flag is
        // then recomputed against null.
        this.currentCity = newCurrentCity
        updateBuyAbonement()
    }

    fun onChangeCityByParking(model: ParkingItem) {
        if (model is Abonement) {
            onChangeCity(model.idCity)
        } else if (model is Parking) {
            // Uses the repository's cached places, not placesData, to find the place matching the
            // archive entry's parkingCode.
            val places = (this.repository as ParkingRepository).getAllParkingPlaces().value
                    as ArrayList<ParkingPlace>?
            val place = places?.find { it.idParking == model.parkingCode }
            onChangePlace(place)
        }
    }

    override fun onCleared() {
        // Persists the camera position tracked during the session before the model goes away.
        this._mapPosition = this.mapPosition
        super.onCleared()
        // Detaches the Flutter callback so the engine no longer calls into a cleared model.
        P24FlutterEngine.methodDelegate?.onCallMethodCallback = null
    }

    fun onClusterItemClick(e: ParkingPlace?) {
        if (e == null) {
            // A null click clears the cluster details, and updateSelectedPlace below then
            // deselects every place.
            itemClusterData.postValue(null)
        } else {
            val f = ParkingPojo(e)
            val result = Pair(f, isParkingOnSubscriptionZone(f))
            itemClusterData.postValue(result)
        }
        val places = updateSelectedPlace(placesData.value, e)
        placesData.postValue(places)
    }

    fun setSelectedSubscription(baseParking: ParkingItem) {
        // Every place gets the same subscription; an item that is not an Abonement sets it to null
        // on all places.
        val parking = this.placesData.value.orEmpty().map { p ->
            p.copy(abonement = baseParking as? Abonement)
        }
        this.placesData.postValue(parking)
    }

    fun updatePaymentsArchive() {
        val request = attachSessionRetryHelper(
            (this.repository as ParkingRepository).getPaymentsArchive().delay(500L, TimeUnit.MICROSECONDS)
        )
        // Any error posts this method as the retry action instead of using the default error
        // handling.
        val manager = errorManager.replace {
            anyError {
                retryOnErrorData.postValue(::updatePaymentsArchive)
            }
        }
        startRequest(request, { setArchive(it) }, manager, MutableLiveData(), false)
    }

    companion object {
        const val DEFAULT_ZOOM: Float = 16f
    }
}
