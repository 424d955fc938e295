/*
 * Shows a clustered Google map inside a parent fragment and keeps it in step with a view model
 * shared through that parent. The map arrives asynchronously from the child SupportMapFragment.
 * Once it does, the cluster manager and renderer are wired in as the map's camera-idle and
 * marker-click listeners, and map clicks and camera changes are reported to the view model. The
 * observers in initObservers push pins, selection, camera moves and error states from the view
 * model onto the map and the error views. The map, manager and renderer are dropped in
 * onDestroyView, so each new view builds its own.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.algo.NonHierarchicalViewBasedAlgorithm
import kotlinx.android.synthetic.main.fragment_cluster_map.*
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.cluster.ClusterRender
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.model.MapItem
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.utils.DistanceFormatter
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.views.ServerNotRespondView
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.network.errors.NetworkError
import ua.renlalix.core.toolbar.ToolbarConfig2
import ua.renlalix.core.utils.ViewModelFactory
import ua.renlalix.core.utils.orDefault
import ua.renlalix.core.utils.setVisible

class MapClusterFragment : BaseFragment() {
    override val layoutId = R.layout.fragment_cluster_map
    override val viewModelClass = MapServiceViewModel::class.java

    override val initViewModel: () -> MapServiceViewModel = { MapServiceViewModel() }

    private var googleMap: GoogleMap? = null

    /**
     * Built on first use, so the map is read then; that first use must come after getMapAsync has
     * set googleMap. Released with the view, so a new map gets its own.
     */
    private var clusterManagerOrNull: ClusterManager<ClusterItem>? = null
    private val clusterManager: ClusterManager<ClusterItem>
        get() = clusterManagerOrNull ?: ClusterManager<ClusterItem>(activity, googleMap).also { clusterManagerOrNull = it }

    private var clusterRenderOrNull: ClusterRender? = null
    /**
     * Built lazily like the cluster manager, so the first read also builds the manager if it is
     * missing; it needs a non-null activity.
     */
    private val clusterRender: ClusterRender
        get() = clusterRenderOrNull ?: ClusterRender(activity!!, googleMap, clusterManager).also { clusterRenderOrNull = it }

    /**
     * Does nothing while a map is held, so the request is made at most once per view.
     */
    private fun initMap() {
        if (googleMap == null) {
            val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
            mapFragment.getMapAsync { map ->
                googleMap = map
                googleMap?.let { DistanceFormatter.setupMap(it, activity) }
                googleMap?.getUiSettings()?.setMapToolbarEnabled(false)
                googleMap?.setMyLocationEnabled(false)
                // The cluster manager is registered here as the map's marker-click listener;
                // without that step, the item and cluster click listeners below would never be
                // called.
                setupClusterManager()

                clusterManager.setOnClusterItemClickListener { item ->
                    map?.animateCamera(CameraUpdateFactory.newLatLngZoom(map.getCameraPosition().target, 15f))
                    viewModel.onClickItem(item)
                    true
                }

                clusterManager.setOnClusterClickListener { cluster ->
                    viewModel.onClickMarker(cluster)
                    true
                }

                viewModel.onMapInit()

                viewModel.scrollToDefaultPosition()

                // the first camera change comes from the initial positioning and must not hide the bottom sheet
                var cameraMoved = false
                googleMap?.setOnCameraChangeListener { position ->
                    viewModel.changeCameraPosition(position)
                    if (cameraMoved)
                        viewModel.hideBottomSheetData.setValue(Unit)
                    cameraMoved = true
                }
            }
        }
    }

    private fun setupClusterManager() {
        clusterManager.setRenderer(clusterRender)
        // The manager itself receives these events: it re-clusters when the camera goes idle and
        // routes marker clicks to the listeners set in initMap.
        googleMap?.setOnCameraIdleListener(clusterManager as GoogleMap.OnCameraIdleListener)
        googleMap?.setOnMarkerClickListener(clusterManager as GoogleMap.OnMarkerClickListener)

        // The clustering algorithm is sized to the screen in pixels. If there is no activity, the
        // metrics keep the values a new DisplayMetrics starts with.
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        clusterManager.setAlgorithm(NonHierarchicalViewBasedAlgorithm<ClusterItem>(metrics.widthPixels, metrics.heightPixels))
    }

    /**
     * Rebuilds the icon for the item's current state and applies it only when the renderer returns
     * a drawn marker for the item. When getMarker returns null, nothing changes.
     */
    private fun addMarker(item: MapItem) {
        val icon = ClusterRender.createIcon(item, context!!)
        clusterRender.getMarker(item)?.setIcon(icon)
    }

    /**
     * Marks the tapped error view as loading and reloads the map data. The error observers below
     * decide which view shows once the load finishes.
     */
    private fun retryLoading(view: ServerNotRespondView) {
        view.setLoading(true)
        viewModel.loadMap(false)
    }

    /**
     * Nulling googleMap lets initMap request the map again for the next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        googleMap = null
        clusterManagerOrNull = null
        clusterRenderOrNull = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initMap()
        viewErrorServer.setOnRetryButtonClick(View.OnClickListener { retryLoading(viewErrorServer) })
        viewNoInternet.setOnRetryButtonClick(View.OnClickListener { retryLoading(viewNoInternet) })
        // The my-location button lives in the parent fragment's view. This passes the current
        // zoom, or the orDefault fallback when there is no map.
        parentFragment?.view?.findViewById<View>(R.id.fabMyLoc)?.setOnClickListener {
            viewModel.scrollToMyLocation(googleMap?.getCameraPosition()?.zoom.orDefault())
        }
    }

    override fun initObservers() {
        super.initObservers()

        // Every emission replaces all items. The render config is applied before the items are
        // added, so the new markers use it, and cluster() then redraws them.
        observe(viewModel.pinMapData) { pin ->
            clusterManager.clearItems()
            clusterRender.applyRenderConfig(pin.renderConfig)
            clusterManager.addItems(pin.items)
            clusterManager.cluster()
        }

        observe(viewModel.selectMapItemData) { selectedItem ->
            val heightBottomSheet = viewModel.getHeightBottomSheet()

            // For example, an item at screen point (500, 800) with a 300 px bottom sheet gives a
            // target of (500, 1100). Centring the camera there leaves the item 300 px above the
            // centre, clear of the sheet.
            val point = googleMap?.getProjection()?.toScreenLocation(selectedItem.getPosition())
            point!!.set(point.x, point.y + heightBottomSheet)

            val zoom = googleMap?.getCameraPosition()?.zoom
            googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(googleMap?.getProjection()?.fromScreenLocation(point)!!, zoom.orDefault()))

            addMarker(selectedItem)
        }

        observe(viewModel.clearSelectedMarkerData) { item ->
            addMarker(item)
        }

        // Passes the added marker to the view model, or null when there is no map.
        observe(viewModel.myLocationData) { opts ->
            viewModel.setMarkerUser(googleMap?.addMarker(opts))
        }

        observe(viewModel.scrollLocationData) { update ->
            googleMap?.animateCamera(update)
        }

        observe(viewModel.animToUkraineData) {
            googleMap?.run {
                DistanceFormatter.animateToUkraine(this, true)
            }
        }

        // Converts a screen point to map coordinates, which are null when no map is held.
        observe(viewModel.clickPointData) { point ->
            val latLng = googleMap?.getProjection()?.fromScreenLocation(point)
            viewModel.onClickLatLng(latLng)
        }

        // Each error observer hides the other's view, so at most one error view shows, and llMap
        // is visible only when the latest report is false.
        observe(viewModel.loadPinServerError) { loadPinServerError: Boolean ->
            viewNoInternet.setVisible(false)
            viewErrorServer.setVisible(loadPinServerError)
            llMap.setVisible(loadPinServerError.not())
        }

        observe(viewModel.errorLoadingPinData) { errorLoadingPin: Boolean ->
            viewErrorServer.setVisible(false)
            llMap.setVisible(errorLoadingPin.not())
            viewNoInternet.setVisible(errorLoadingPin)
        }
    }

    override fun getToolbarInfo(): ToolbarConfig2? = null
    override fun showError(message: NetworkError) {}

    override fun createViewModel(viewModel: () -> MapServiceViewModel): MapServiceViewModel {
        // Scoping the view model to parentFragment lets fragments under the same parent share one
        // MapServiceViewModel. It requires a parent fragment.
        return ViewModelProviders.of(parentFragment!!, ViewModelFactory(viewModel))[viewModelClass]
    }

}
