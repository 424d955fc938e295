/*
 * Shows the parking places of the requested city zones as clustered markers on a Google map. The
 * input model is read lazily from the fragment arguments and handed to the view model when it is
 * created. Once the map is available, the view model's bounds stream moves the camera and its
 * places stream refills the cluster manager. The cluster manager and the renderer capture the map
 * on first access, so nothing may read them before the map is set.
 */
package ua.renlalix.ap24v6.services.parking.main.zone

import android.os.Bundle
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.maps.android.clustering.ClusterManager
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.parking.main.MapReadyCallback
import ua.renlalix.ap24v6.services.parking.main.model.ParkingPlace
import ua.renlalix.ap24v6.services.parking.main.utils.ParkingClusterRenderer
import ua.renlalix.ap24v6.services.parking.main.zone.model.ParkingZoneInitialData
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.navigation.InputModelRequiredException
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider

class ParkingZoneFragment : BaseFragment<ParkingZoneViewModel>() {
    override val resId: Int
        get() = R.layout.fragment_map_parking_zone
    override val viewModelClass: Class<ParkingZoneViewModel>
        get() = ParkingZoneViewModel::class.java
    /**
     * Reading initialData here runs the argument parsing when the view model is created, so
     * missing or unreadable input throws at that point.
     */
    override val initViewModel: () -> ParkingZoneViewModel
        get() = { ParkingZoneViewModel(data = initialData) }

    var map: GoogleMap? = null
    /**
     * Captures whatever map holds on first access; later assignments to map do not reach it.
     */
    val clusterManager: ClusterManager<ParkingPlace> by lazy {
        ClusterManager<ParkingPlace>(activity, map)
    }
    val mapUtils: ParkingClusterRenderer by lazy {
        // map!! throws if this is first read while map is still null.
        ParkingClusterRenderer(requireActivity(), map!!, clusterManager)
    }

    // Input model from the arguments: a serialized object first, then its JSON form
    private val initialData: ParkingZoneInitialData by lazy {
        val bundle = arguments ?: throw IllegalStateException("bundle data is empty")

        val inputModelJson = bundle.getString("input_data_json")
        val inputModel = bundle.getSerializable("input_data")

        when {
            // A serialized object wins even when JSON is also present; a value of another type
            // makes the cast throw.
            inputModel != null -> inputModel as ParkingZoneInitialData
            inputModelJson != null && inputModelJson.isNotEmpty() -> {
                // A null conversion result throws the same exception as missing input; an empty
                // JSON string goes to the else branch.
                JsonConverterFactory.getInstance().convertToPojoModel(inputModelJson, ParkingZoneInitialData::class.java)
                    ?: throw InputModelRequiredException(
                        this::class.java,
                        ParkingZoneInitialData::class.java,
                    )
            }
            else ->
                throw InputModelRequiredException(
                    this::class.java,
                    ParkingZoneInitialData::class.java,
                )
        }
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider {
        return StandardToolbarCoordinator(R.string.parking_type_subsribe)
    }

    override fun observeLiveData() {
        super.observeLiveData()

        // Fits the bounds with 256 pixels of padding; map!! requires the map to be set before a
        // value arrives.
        observe(viewModel.scrollLatLngData) { map!!.animateCamera(CameraUpdateFactory.newLatLngBounds(it, 256)) }
        observe(viewModel.placesData) {
            // Items, markers and cluster markers are cleared before adding, and cluster() then recomputes
            // and redraws.
            clusterManager.clearItems()
            clusterManager.markerCollection.clear()
            clusterManager.clusterMarkerCollection.clear()
            clusterManager.addItems(it)
            clusterManager.cluster()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // getMapAsync is requested only while no map is held; its callback stores the map, sets
        // the renderer and loads the places.
        if (map == null) {
            (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(MapReadyCallback(this, 1))
        }
    }
}
