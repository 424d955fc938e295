/*
 * Shows the malls on a clustered Google map, with the view model built from the fragment's
 * MallsData argument and the binding captured when the view is inflated. onViewCreated starts the
 * map view and builds a MapController whose callbacks subscribe to the view model: each malls list
 * replaces the cluster items, each location moves the camera, and each selected mall sets the
 * caption. Tapping a cluster item writes that mall back into selectedMallData, which feeds the
 * caption observer. The controller is released with the view or on back navigation.
 */
package ua.renlalix.ap24v6.services.shake_to_offer.malls

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.lifecycle.Observer
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.internal.mlkit_vision_common.E4
import com.google.maps.android.clustering.ClusterManager
import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_text_common.T
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.MallsFragmentBinding
import ua.renlalix.ap24v6.p24_map.MapController
import ua.renlalix.ap24v6.services.shake_to_offer.LocationFragment
import ua.renlalix.ap24v6.services.shake_to_offer.Mall
import ua.renlalix.ap24v6.services.shake_to_offer.MallClusterRenderer
import ua.renlalix.core.toolbar.ToolbarConfig
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.orZero

class MallsFragment : LocationFragment<MallsViewModel>() {

    // The view is provided by getDataView, not by a layout resource
    override val resId: Int = -1
    override val viewModelClass: Class<MallsViewModel>
        get() = MallsViewModel::class.java
    /**
     * MallsDataArgument throws when the arguments carry no MallsData, so the view model cannot be
     * built without input.
     */
    override val initViewModel: () -> MallsViewModel = {
        MallsViewModel(MallsDataArgument(this).invoke() as MallsData)
    }
    /**
     * Storing the binding here is what makes dataView usable in onViewCreated.
     */
    override val getDataView: (LayoutInflater, ViewGroup?) -> View = { inflater, container ->
        MallsFragmentBinding.inflate(inflater, container, false).also { dataView = it }.root
    }

    private lateinit var p24Map: MapController
    private lateinit var dataView: MallsFragmentBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The MapView is created with no saved state and resumed at once.
        dataView.map.mapView.onCreate(null)
        dataView.map.mapView.onResume()
        val color = W3.a().applicationContext.getColor(R.color.service_color_chugaister)
        dataView.map.color = color
        val mapView = dataView.map.mapView
        // The first lambda builds the cluster renderer from the ic_chugaister_pin and
        // ic_chugaister_pin_selection drawables.
        val map = MapController(
                mapView,
                { context, googleMap, manager ->
                    MallClusterRenderer(context, googleMap, manager,
                            customIcon = E4.a(T.a(R.drawable.ic_chugaister_pin), T.a(R.drawable.ic_chugaister_pin_selection)))
                },
                {
                    // An exception while subscribing is logged and swallowed, leaving any
                    // subscriptions already made in place.
                    try {
                        observe(viewModel.mallsData) { malls ->
                            if (context != null && this.view != null) {
                                // Clear, add and cluster run in this order so each emission
                                // replaces the whole item set; without cluster() the new items are
                                // not redrawn.
                                p24Map.clusterManager.clearItems()
                                p24Map.clusterManager.addItems(malls!!)
                                p24Map.clusterManager.cluster()
                            }
                        }
                        observe(viewModel.locationData) { location ->
                            if (context != null && this.view != null) {
                                // moveCamera jumps without animation and keeps the current zoom
                                // level.
                                p24Map.map.moveCamera(CameraUpdateFactory.newLatLng(location!!))
                            }
                        }
                        if (viewLifecycleOwner != null) {
                            viewModel.selectedMallData.observe(viewLifecycleOwner, Observer { mall ->
                                // The binding has no mall variable: the selected mall's title
                                // goes to the caption, as on the malls map screen.
                                dataView.root.findViewById<TextView>(R.id.caption)?.text = mall?.mallTitle
                            })
                        }
                    } catch (e: Exception) {
                        logger.e(e)
                    }
                },
                onSelected = { bitmap ->
                    if (context != null && this.view != null) {
                        val drawable = RoundedBitmapDrawableFactory.create(resources, bitmap)
                        // 8 dp matches the corner radius RoundedMapView uses for the live map.
                        drawable.cornerRadius = 8.dpToPx.toFloat()
                        dataView.mapSnapshot.setImageDrawable(drawable)
                    }
                }
        )
        if (context != null && this.view != null) {
            map.clusterListener = ClusterManager.OnClusterItemClickListener { item ->
                viewModel.selectedMallData.value = item as Mall
                // Returning true marks the tap as handled, so ClusterManager skips its default
                // handling for the item.
                true
            }
        }
        // p24Map is lateinit; onDestroyView and navigateBack call release on it, so they rely on
        // this assignment having run.
        p24Map = map
    }

    override fun observeLiveData() {
        super.observeLiveData()
        // A home click closes the whole activity, not just this fragment.
        observe(viewModel.onHomeData) {
            activity?.finish()
        }
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider {
        val color = W3.a().applicationContext.getColor(R.color.service_color_chugaister).orZero()
        val conf = ToolbarConfig(color)
        conf.logoIcon(T.a(R.drawable.ic_chugaister_logo), true)
        conf.title(R.string.chugaister_title)
        return conf
    }

    override fun navigateBack() {
        // The map is released before the base class handles back navigation.
        p24Map.release()
        super.navigateBack()
    }

    override fun onDestroyView() {
        // Released with the view; only onViewCreated builds the map again.
        p24Map.release()
        super.onDestroyView()
    }
}
