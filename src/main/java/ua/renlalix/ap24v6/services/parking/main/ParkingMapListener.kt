/*
 * Receives map, cluster and city-autocomplete events for ParkingMainFragment and forwards them to
 * the fragment's view model or views. It keeps no state of its own, so MapReadyCallback can
 * register a separate instance for each callback.
 */
package ua.renlalix.ap24v6.services.parking.main

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import dynamic.components.elements.autoComplete.AutoCompleteContract
import dynamic.components.elements.autoComplete.AutocompleteComponentData
import ua.renlalix.ap24v6.services.parking.main.model.ParkingPlace

class ParkingMapListener(private val fragment: ParkingMainFragment) :
    AutoCompleteContract.OnItemSelectedListener,
    GoogleMap.OnCameraChangeListener,
    GoogleMap.OnMapClickListener,
    ClusterManager.OnClusterItemClickListener<ParkingPlace>,
    ClusterManager.OnClusterClickListener<ParkingPlace> {

    /**
     * Every camera move is passed straight to the view model with the new position.
     */
    override fun onCameraChange(position: CameraPosition) {
        fragment.viewModel.changeCameraPosition(position)
    }

    override fun onClusterClick(cluster: Cluster<ParkingPlace>?): Boolean {
        // The bounds cover every item in the cluster, so the camera zooms until all its places
        // fit, with 100 pixels of padding.
        val builder = LatLngBounds.Builder()
        for (item in cluster?.items ?: emptyList()) {
            builder.include(item.position)
        }
        val bounds: LatLngBounds = builder.build()

        // Animation failures are caught and only printed, so a failed zoom leaves the camera where
        // it was.
        try {
            fragment.map?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Returning true consumes the click, so the map does not run its default marker handling
        // for the cluster.
        return true
    }

    override fun onClusterItemClick(item: ParkingPlace?): Boolean {
        fragment.viewModel.onClusterItemClick(item!!)
        // Returning false lets the map carry on with its default marker handling after the view
        // model has been told.
        return false
    }

    override fun onItemSelected(data: AutocompleteComponentData?) {
        // Both value and key must be non-null; otherwise the selection is ignored and neither the
        // title nor the city changes.
        if (data?.value != null && data.key != null) {
            fragment.binding?.mainParking?.titleView?.text = data.value
            fragment.viewModel.onChangeCity(data.key!!)
        }
    }

    override fun onMapClick(latLng: LatLng) {
        fragment.bottomSheet.apply {
            // Only an expanded sheet is collapsed; the fragment's own copy of the state is set
            // first so it matches the behavior.
            if (state == BottomSheetBehavior.STATE_EXPANDED) {
                fragment.bottomSheetState = BottomSheetBehavior.STATE_COLLAPSED
                state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }
}
