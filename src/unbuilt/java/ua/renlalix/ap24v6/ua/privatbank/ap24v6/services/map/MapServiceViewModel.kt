/*
 * Drives a map screen: it loads pins and a nearby-item list through MapRepository and publishes
 * every result, progress flag and error flag through LiveData fields that the view observes. The
 * camera position and user location live in one MapPosition object. It is read from preferences
 * when the view model is built, updated as the camera and location change, and written back in
 * onCleared. Two Rx subscriptions started in init keep the state current: one moves the selection
 * to match the scrolled info list, and the other redraws the user's avatar marker as the location
 * changes. The first map load waits for onMapInit.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.Location

import androidx.lifecycle.MutableLiveData

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import lib.common.core.json.JsonConverterProvider
import lib.common.core.location.LocationHelper
import lib.common.permission.PermissionController
import lib.common.permission.PermissionListener

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.App
import ua.renlalix.ap24v6.session.storage.UserSessionPreference
import ua.renlalix.ap24v6.user.AvatarSettings
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.data.DistanceFormatter
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.data.MapRepository
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.filter.model.FiltersMap
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.filter.model.MapFilter
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.model.MapItem
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.model.MapTypeModel
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.model.info.BranchItem
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.ui.UserMarkerView
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.util.ViewBitmapUtils
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.network.errors.NoInternetError
import ua.renlalix.core.utils.DimensionUtils
import ua.renlalix.core.utils.RxUtils
import ua.renlalix.core.utils.SingleLiveEvent
import ua.renlalix.core.utils.storage.ModelPrefDelegate

/**
 * The repository can be passed in through the constructor; otherwise a new MapRepository is built.
 */
class MapServiceViewModel(
    private val mapRepository: MapRepository = MapRepository()
) : BaseViewModel() {

    /**
     * Holds the pins for the current map type, and is read back by onClickLatLng and the scroll
     * subscription to find items.
     */
    val pinMapData = SingleLiveEvent<PinMapData>()

    val mapTypeData = SingleLiveEvent<Array<MapTypeModel>>()

    /**
     * Detail entries for the tapped pin; the scroll subscription indexes this list by recycler
     * position.
     */
    val infoListItemData = SingleLiveEvent<List<BranchItem>>()

    /**
     * The currently selected pin, which clearSelectItem reads in order to unselect it.
     */
    val selectMapItemData = SingleLiveEvent<MapItem>()

    /**
     * Receives the previous selection after it is unselected, or null if nothing was selected.
     */
    val clearSelectedMarkerData = SingleLiveEvent<MapItem>()

    /**
     * Marker options for the user, with the avatar icon already set by drawImage.
     */
    val myLocationData = SingleLiveEvent<MarkerOptions>()

    val scrollLocationData = SingleLiveEvent<CameraUpdate>()

    val animToUkraineData = SingleLiveEvent<Unit>()

    val hideBottomSheetData = SingleLiveEvent<Unit>()

    val progressLoadingPinData = MutableLiveData<Boolean>()

    val errorLoadingPinData = MutableLiveData<Boolean>()

    val loadPinServerError = MutableLiveData<Boolean>()

    val progressDetailInfoData = SingleLiveEvent<Boolean>()

    val errorDetailInfoData = SingleLiveEvent<ClusterItem>()

    val clickPointData = SingleLiveEvent<Point>()

    val listInfoData = SingleLiveEvent<ArrayList<BranchItem>>()

    val listInfoProgressData = SingleLiveEvent<Boolean>()

    val statusEnableMyLocationListData = MutableLiveData<Boolean>()

    val loadListErrorData = MutableLiveData<Boolean>()

    val loadListInternetErrorData = MutableLiveData<Boolean>()

    /**
     * Kept so each new detail request can dispose the previous one, so only the latest tap's
     * result reaches infoListItemData.
     */
    private var dispLoadInfo: Disposable? = null

    /**
     * Carries recycler positions; a BehaviorSubject also replays the latest position to the
     * subscriber.
     */
    private val changeInfoPosition: BehaviorSubject<Int> = BehaviorSubject.create<Int>()

    private var currentMapTypeModel: MapTypeModel = MapTypeModel.BRANCH

    private var filter: MapFilter? = null

    /**
     * Persisted under the key "mapPosition", with a fresh MapPosition() as the default when
     * nothing is stored.
     */
    private var _mapPosition: MapPosition? by ModelPrefDelegate(UserSessionPreference.preferences, JsonConverterProvider.jsonConverter(), "mapPosition", MapPosition())

    /**
     * Read once at construction; all later changes go to this object and reach preferences only in
     * onCleared.
     */
    private val mapPosition: MapPosition? = _mapPosition

    var heightBottomSheet: Int = 0

    var filtersMap: FiltersMap? = null

    /**
     * Stays false until onMapInit, so type changes requested before the map exists are ignored.
     */
    private var mapInit = false

    /**
     * Stays null until requestPermission; until then scrollToMyLocation does nothing.
     */
    private var permissionController: PermissionController? = null

    private var markerUser: Marker? = null

    fun getFilter(): MapFilter? = filter

    /**
     * Pushes the filter into filtersMap, then reloads both the pins and the list so they agree
     * with it.
     */
    fun setFilter(filter: MapFilter?) {
        this.filter = filter
        this.filtersMap?.updateFilterMap(filter)
        loadMap()
        loadList()
    }

    /**
     * Renders UserMarkerView to a bitmap and uses it as the marker icon. setValue means this must
     * run on the main thread, where the Glide target callbacks below deliver.
     */
    fun drawImage(resource: Drawable?, markerOptions: MarkerOptions) {
        val markerView = UserMarkerView(App.getContext())
        markerView.setImageDrawable(resource)
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(ViewBitmapUtils.createBitmap(markerView)))
        myLocationData.setValue(markerOptions)
    }

    /**
     * Loads the avatar as a 32dp circle-cropped bitmap. Whether it succeeds or fails, drawImage is
     * called, and on failure it gets the account-circle error drawable, so the user marker always
     * gets an icon.
     */
    private fun loadImage(latLng: LatLng) {
        val markerOptionsUser = MarkerOptions()
        markerOptionsUser.position(latLng)
        Glide.with(App.getContext())
            .asBitmap()
            .load(AvatarSettings.avatarUrl())
            .apply(
                RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE)
            )
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.ic_account_circle_24dp)
                    .error(R.drawable.ic_account_circle_24dp)
                    .circleCrop()
            )
            .into(object : SimpleTarget<Bitmap>(
                DimensionUtils.dpToPx(32),
                DimensionUtils.dpToPx(32)
            ) {

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    drawImage(errorDrawable, markerOptionsUser)
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    drawImage(BitmapDrawable(resource), markerOptionsUser)
                }

            })
    }

    /**
     * Publishes all map types, and builds FiltersMap from a still-null filter and the default
     * BRANCH type before the subscriptions start.
     */
    init {
        mapTypeData.setValue(MapTypeModel.values())
        filtersMap = FiltersMap(filter = filter, targetMap = currentMapTypeModel.type)

        subscribeToRecyclerScroll()
        subsribeUserLocation()
    }

    /**
     * Debounces scrolling by 500 ms and drops repeats. For example, positions 2, 3, 3 within half
     * a second produce a single selection for 3.
     */
    private fun subscribeToRecyclerScroll() {
        DimensionUtils.addDisposable(
            compositeDisposable,
            changeInfoPosition
                .debounce(
                    500L, TimeUnit.MILLISECONDS
                )
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    clearSelectItem()
                    // Maps the list position to an item id, then the id to the matching pin. If no
                    // pin matches, null is published as the selection.
                    val id = infoListItemData.getValue()?.get(it)?.id
                    val item = pinMapData.getValue()?.items?.firstOrNull {
                        it.getItemId() == id
                    }?.also {
                        it.setSelected(true)
                    }
                    selectMapItemData.setValue(item)
                }
        )
    }

    /**
     * Takes at most one location every 3 s of quiet. Each one updates the stored user location,
     * removes the old user marker and starts drawing a new one.
     */
    private fun subsribeUserLocation() {
        DimensionUtils.addDisposable(
            compositeDisposable,
            LocationHelper.behaviorLocation()
                .debounce(3000L, TimeUnit.MILLISECONDS)
                .map { location: Location ->
                    LatLng(location.latitude, location.longitude)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // No camera position saved yet: move the camera to the user
                    if (mapPosition?.getTarget()?.latitude == 0.0) {
                        // A target latitude of 0.0 means no camera position was saved, so the
                        // camera jumps to the user once.
                        mapPosition?.setUserLocation(it)
                        scrollToMyLocation()
                    }
                    mapPosition?.setUserLocation(it)
                    // The old marker is removed here. The new one arrives later through
                    // myLocationData, and setMarkerUser records it for the next removal.
                    markerUser?.remove()
                }
                .subscribe { latLng ->
                    loadImage(latLng)
                }
        )
    }

    /**
     * zoomMap 1 also reloads the list; with the default of 0, only the pins reload.
     */
    fun onChangeTypeMapMarker(mapTypeModel: MapTypeModel, zoomMap: Int = 0) {
        if (!mapInit) return
        currentMapTypeModel = mapTypeModel
        filtersMap?.updateTargetMap(currentMapTypeModel.type)
        loadMap()
        if (zoomMap == 1) {
            loadList()
        }
    }

    /**
     * Both outcomes record whether location is enabled and reload the list, so the list appears
     * even when permission is denied.
     */
    fun requestPermission(permissionController: PermissionController?) {
        this.permissionController = permissionController
        permissionController?.addListener(object : PermissionListener {
            override fun onDenied(): Boolean {
                statusEnableMyLocationListData.setValue(false)
                loadList()
                return false
            }

            override fun onGranted() {
                statusEnableMyLocationListData.setValue(true)
                loadList()
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    fun onScrollInfoRecycler(position: Int) {
        changeInfoPosition.onNext(position)
    }

    /**
     * Page index 1 triggers a list reload.
     */
    fun onPageChange(position: Int) {
        if (position == 1) {
            loadList()
        }
    }

    fun getMarkerUser(): Marker? = markerUser

    fun setMarkerUser(markerUser: Marker?) {
        this.markerUser = markerUser
    }

    /**
     * Two stages. The stored markers for the type are published at once, then the filtered markers
     * from loadMarkers replace them and are saved. The loader shows for the whole chain, and
     * doFinally clears it on success, error or dispose.
     */
    fun loadMap(showHorizontalLoader: Boolean = true) {
        val targetMap = currentMapTypeModel.type
        startRequest(
            single = mapRepository.loadAllMarker(targetMap)
                .doOnSuccess {
                    // postValue works from any thread.
                    pinMapData.postValue(PinMapData(currentMapTypeModel, it))
                }
                .flatMap {
                    mapRepository.loadMarkers(targetMap, getFilter())
                }
                .doOnSubscribe { progressLoadingPinData.postValue(showHorizontalLoader) }
                .doFinally { progressLoadingPinData.postValue(false) }
                .doOnSuccess {
                    mapRepository.saveAllMarker(it)
                },
            onSuccess = {
                loadPinServerError.setValue(false)
                errorLoadingPinData.setValue(false)
                pinMapData.setValue(PinMapData(currentMapTypeModel, it))
            },
            errorHandler = errorManager.createHandler {
                // A missing connection and other failures set separate flags, so the view can show
                // different messages.
                registerAction<NoInternetError> {
                    errorLoadingPinData.setValue(true)
                }
                processDefault {
                    loadPinServerError.setValue(true)
                }
            },
            progressData = SingleLiveEvent()
        )
    }

    /**
     * Without a saved position this shows the whole country; otherwise it restores the saved
     * target, at zoom 14 when no zoom is stored.
     */
    fun scrollToDefaultPosition() {
        // No saved position: show the whole country
        if (mapPosition?.getLatitude() == 0.0) {
            animToUkraineData.setValue(Unit)
        } else {
            scrollLocationData.setValue(
                CameraUpdateFactory.newLatLngZoom(
                    mapPosition?.getTarget(),
                    mapPosition?.getZoom() ?: 14f
                )
            )
        }
    }

    /**
     * The scroll runs only after permission is granted. The zoom is raised to at least 14: 10
     * becomes 14, while 16 stays 16.
     */
    fun scrollToMyLocation(zoom: Float = 14f) {
        permissionController?.addListener(
            object : PermissionListener {
                override fun onDenied() = true

                override fun onGranted() {
                    var myZoom = zoom
                    if (myZoom < 14) myZoom = 14f
                    val location = LocationHelper.lastLocation()
                    // A latitude of 0.0 is treated as having no fix, so the camera does not move.
                    if (location.latitude == 0.0) return
                    val latLn = LatLng(location.latitude, location.longitude)
                    scrollLocationData.setValue(
                        CameraUpdateFactory.newLatLngZoom(
                            latLn, myZoom
                        )
                    )
                }
            },
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    fun clickPoint(point: Point) {
        clickPointData.setValue(point)
    }

    // Selects the marker closest to the tapped point
    fun onClickLatLng(point: LatLng?) {
        point?.let {
            val locationMarker = Location("").apply {
                latitude = point.latitude
                longitude = point.longitude
            }

            var minDistance = Float.MAX_VALUE
            var targetMarker: MapItem? = null

            pinMapData.getValue()?.items?.forEach {

                val distance = DistanceFormatter.distanceBetween(locationMarker, it.getPosition())
                if (distance < minDistance) {
                    minDistance = distance
                    targetMarker = it
                }
            }

            targetMarker?.let { marker -> onClickItem(marker) }
        }
    }

    /**
     * Cancels any pending detail request, moves the selection to this item, and loads its details
     * with a progress flag. On error, the item is published so the view can offer a retry.
     */
    fun onClickItem(item: ClusterItem?) {
        dispLoadInfo?.dispose()
        clearSelectItem()

        val mapItem = item as MapItem

        mapItem.setSelected(true)
        selectMapItemData.setValue(mapItem)

        dispLoadInfo = RxUtils.applySchedulers(mapRepository.loadMarkerInfo(mapItem.getItemId(), currentMapTypeModel.type, filter))
            .doOnSubscribe {
                progressDetailInfoData.setValue(true)
            }
            .doFinally {
                progressDetailInfoData.setValue(false)
            }
            .subscribe({
                infoListItemData.setValue(it)
            }, {
                errorDetailInfoData.setValue(mapItem)
            })

        // Also added to compositeDisposable so the request is disposed when the view model is
        // cleared.
        compositeDisposable.add(dispLoadInfo!!)
    }

    /**
     * The flag has to be set first, because onChangeTypeMapMarker returns early without it. This
     * call performs the first pin load.
     */
    fun onMapInit() {
        this.mapInit = true
        onChangeTypeMapMarker(currentMapTypeModel)
    }

    fun clearSelectItem() {
        val selectedItem = selectMapItemData.getValue()?.apply {
            setSelected(false)
        }
        clearSelectedMarkerData.setValue(selectedItem)
    }

    /**
     * Zooms one level past the last recorded camera zoom, centred on the cluster. For example,
     * zoom 12 becomes 13.
     */
    fun onClickMarker(item: Cluster<ClusterItem>) {
        scrollLocationData.setValue(
            CameraUpdateFactory.newLatLngZoom(
                item.getPosition(),
                DimensionUtils.orZero(mapPosition?.getZoom()) + 1
            )
        )
    }

    fun hideDetailInfo() {
    }

    /**
     * Centres the list on the user's location when known and otherwise on the camera target, with
     * separate flags for no connection and other errors.
     */
    fun loadList() {
        startRequest(
            single = mapRepository.loadInfoList(
                mapPosition?.getUserLocation() ?: mapPosition?.getTarget(), currentMapTypeModel.type, filter
            ),
            onSuccess = {
                loadListErrorData.setValue(false)
                loadListInternetErrorData.setValue(false)
                listInfoData.postValue(it)
            },
            errorHandler = errorManager.createHandler {
                registerAction<NoInternetError> {
                    loadListInternetErrorData.setValue(true)
                }
                processDefault {
                    loadListErrorData.setValue(true)
                }
            },
            progressData = listInfoProgressData
        )
    }

    override fun onCleared() {
        // Assigning through the delegate stores the position, so the next view model restores this
        // camera position.
        _mapPosition = mapPosition
        super.onCleared()
    }

    /**
     * Updates only the in-memory position; preferences are written in onCleared.
     */
    fun changeCameraPosition(cameraPosition: CameraPosition) {
        mapPosition?.setTarget(cameraPosition.target)
        mapPosition?.setZoom(cameraPosition.zoom)
    }

}
