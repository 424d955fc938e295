/*
 * Shows the malls on a map once the user's location is known, with a bottom sheet of offers for
 * the selected mall. observeLiveData connects the view model's progress, sheet visibility,
 * promo-detail and logo streams to MallsMapCallback instances chosen by number. The map view, its
 * controller, the close button and the sheet listener are set up only in onLocationReceived. Until
 * then mapController is null, so onPause and navigateBack call it safely and may find nothing to
 * release.
 */
package ua.renlalix.ap24v6.services.shake_to_offer.malls_map

import android.view.View
import android.view.ViewGroup
import android.view.LayoutInflater
import android.location.Location
import aws.smithy.kotlin.runtime.collections.q
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.MallsMapFragmentBinding
import ua.renlalix.ap24v6.p24_map.MapCallbackHandler
import ua.renlalix.ap24v6.p24_map.MapController
import ua.renlalix.ap24v6.services.mobipay.DispatchingClickListener
import ua.renlalix.ap24v6.services.parking.main.BottomSheetStateListener
import ua.renlalix.ap24v6.services.parking.subs.CaseInvoker
import ua.renlalix.ap24v6.services.shake_to_offer.LocationFragment
import ua.renlalix.ap24v6.services.shake_to_offer.MallClusterRenderer
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider

class MallsMapFragment : LocationFragment<MallsMapViewModel>() {
    /**
     * Read in onLocationReceived, so it must be assigned before a location is delivered, or access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var dataView: MallsMapFragmentBinding
     var mapController: MapController? = null

    override val resId = -1
    override val initViewModel = CaseInvoker(this, 3)
    override val viewModelClass = MallsMapViewModel::class.java


    override val getDataView: (LayoutInflater, ViewGroup?) -> View = { inflater, container ->
        q(this, 19).invoke(inflater, container) as View
    }

    override fun observeLiveData() {
        super.observeLiveData()
        observe(viewModel.mallPromosProgressData, MallsMapCallback(this, 0))
        observe(viewModel.mallPromosShowData, MallsMapCallback(this, 3))
        observe(viewModel.aboutPromoData, MallsMapCallback(this, 4))
        observe(viewModel.mallLogoData, MallsMapCallback(this, 5))
    }

    override fun onLocationReceived(location: Location) {
        // MapView needs its lifecycle calls forwarded by hand. onCreate with no saved state
        // followed by onResume brings it to the running state before the controller is attached.
        dataView.map.onCreate(null)
        dataView.map.onResume()
        // The pins are drawn by the malls' cluster renderer; once the map is loaded, the malls and
        // location observers start (MallsMapCallback's map branch).
        val controller = MapController(
                mapView = dataView.map,
                rendererFactory = { context, googleMap, manager -> MallClusterRenderer(context, googleMap, manager) },
                onMapLoaded = MallsMapCallback(this, 6)
        )
        // The cluster listener receives the controller itself, so it can only be attached after
        // the controller is built.
        controller.clusterListener = MapCallbackHandler(this, controller)
        // Stored only after it is fully configured. onPause and navigateBack release whatever is
        // held here.
        mapController = controller
        dataView.closeIcon.setOnClickListener(DispatchingClickListener(this, 9))
        // The state listener gets the same behavior instance whose state changes it reports.
        BottomSheetBehavior.from(dataView.offersSheet).also { behavior ->
            behavior.addBottomSheetCallback(BottomSheetStateListener(behavior, 1))
        }
    }

    override fun onPause() {
        super.onPause()
        // Releases the controller whenever the screen leaves the foreground. A new controller is
        // made only by a later onLocationReceived.
        mapController?.release()
    }

    override fun navigateBack() {
        mapController?.release()
        // Released before the base class performs the navigation.
        super.navigateBack()
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider {
        val toolbar = StandardToolbarCoordinator()
        toolbar.subtitle(R.string.chugaister_title)
        toolbar.title(R.string.shake_to_offer_offers_map)
        return toolbar
    }
}
