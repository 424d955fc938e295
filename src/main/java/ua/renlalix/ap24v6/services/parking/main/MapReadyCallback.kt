/*
 * Finishes setting up a Google map once it is ready, for one of two fragments chosen by mode: 0
 * for ParkingMainFragment, any other value for ParkingZoneFragment. In both branches the map is
 * stored on the fragment, the map toolbar is turned off, and the fragment's ClusterManager becomes
 * the camera-idle and marker-click listener, using a view-based algorithm sized to the screen. The
 * main branch also creates the cluster manager and renderer, registers ParkingMapListener
 * callbacks and requests location permissions. In the zone branch initMap runs last; in the main
 * branch it runs after the clustering setup but before the camera, permission and click wiring.
 */
package ua.renlalix.ap24v6.services.parking.main

import android.Manifest
import android.os.RemoteException
import android.util.DisplayMetrics
import com.google.android.gms.internal.mlkit_vision_common.z4
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.maps.android.clustering.ClusterManager
import ua.renlalix.ap24v6.services.parking.main.utils.ParkingClusterRenderer
import ua.renlalix.ap24v6.services.parking.main.zone.ParkingZoneFragment
import ua.renlalix.core.base.BaseFragment

class MapReadyCallback(private val fragment: BaseFragment<*>, private val mode: Int) : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) {
        when(mode) {
            0 -> {
                // The cast throws ClassCastException if mode 0 is paired with a fragment of
                // another type.
                val f = fragment as ParkingMainFragment
                f.map = googleMap
                z4.a(f.activity, googleMap)
                googleMap.uiSettings?.setMapToolbarEnabled(false)
                googleMap.uiSettings.setMyLocationButtonEnabled(false)
                // The cluster manager is built only after the map is stored, because it takes
                // f.map, and it must exist before it is registered as a listener below.
                f.clusterManager = ClusterManager(f.activity, f.map)
                f.map?.setOnCameraIdleListener(f.clusterManager)
                f.map?.setOnMarkerClickListener(f.clusterManager)
                val metrics = DisplayMetrics()
                f.activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
                // The algorithm is sized from the screen's width and height in pixels; if the
                // activity is gone, the metrics stay at zero.
                f.clusterManager.setAlgorithm(
                    com.google.maps.android.clustering.algo.NonHierarchicalViewBasedAlgorithm(metrics.widthPixels, metrics.heightPixels)
                )
                // Separate ParkingMapListener instances are created for each callback; they hold
                // only the fragment, so they all act alike.
                f.clusterManager.setOnClusterItemClickListener(ParkingMapListener(f))
                f.clusterManager.setOnClusterClickListener(ParkingMapListener(f))
                // The renderer is kept on the fragment so PagerChangeListener can later set its
                // subscription and recluster.
                f.clusterRender = ParkingClusterRenderer(f.requireActivity(), f.map!!, f.clusterManager)
                f.clusterManager.setRenderer(f.clusterRender)
                f.viewModel.initMap()
                googleMap.setOnCameraChangeListener(ParkingMapListener(f))
                f.permissionController?.requestPermissions(
                    com.facebook.f(f, 28),
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
                googleMap.setOnMapClickListener(ParkingMapListener(f))
            }
            else -> {
                // Unlike the main branch, no cluster manager is created here: the zone fragment
                // must already hold one, and its mapUtils is installed as renderer before the
                // listeners are set.
                val f = fragment as ParkingZoneFragment
                f.map = googleMap
                z4.a(f.activity, googleMap)
                f.map?.uiSettings?.setMapToolbarEnabled(false)
                f.clusterManager.setRenderer(f.mapUtils)
                f.map?.setOnCameraIdleListener(f.clusterManager)
                f.map?.setOnMarkerClickListener(f.clusterManager)
                val metrics = DisplayMetrics()
                f.activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
                f.clusterManager.setAlgorithm(
                    com.google.maps.android.clustering.algo.NonHierarchicalViewBasedAlgorithm(metrics.widthPixels, metrics.heightPixels)
                )
                val uiSettings = googleMap.uiSettings
                // Switches off scrolling while the map is rotated or zoomed by gestures
                uiSettings.setScrollGesturesEnabledDuringRotateOrZoom(false)
                f.viewModel.initMap()
            }
        }
    }
}
