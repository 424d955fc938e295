/*
 * Binds a ready GoogleMap to a MapController in three guarded stages. First it stores the map,
 * then it sets up UI settings, the camera listener and clustering, and last it calls onMapLoaded
 * and schedules refreshes. A failure in either of the first two stages is logged and returns at
 * once, so the later stages never run.
 */
package ua.renlalix.ap24v6.p24_map

import android.content.Context
import com.google.android.gms.internal.mlkit_vision_common.z4
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.maps.android.clustering.ClusterManager
import ua.renlalix.core.logger.LoggerFactory

class MapReadyCallback(val controller: MapController,
                       val rendererFactory: (Context, GoogleMap, ClusterManager<com.google.maps.android.clustering.ClusterItem>) -> com.google.maps.android.clustering.view.DefaultClusterRenderer<com.google.maps.android.clustering.ClusterItem>,
                       val onMapLoaded: (GoogleMap) -> Unit)
: OnMapReadyCallback {

    override fun onMapReady(map: GoogleMap) {
        try {
            controller.map = map
        } catch (e: Exception) {
            LoggerFactory.getInstance().e(e)
            return
        }
        val context = controller.context
        with(controller) {
            try {
                // setMyLocationEnabled throws SecurityException without location permission. That
                // lands in the catch below and skips every remaining setup step, onMapLoaded and
                // the refreshes.
                map.setMyLocationEnabled(true)
                val f = map.uiSettings
                f?.setMyLocationButtonEnabled(uiSettingsFlag)
                z4.a(context, map)
                val f2 = map.uiSettings
                f2?.setMapToolbarEnabled(false)
                val f3 = map.uiSettings
                // The flag switches all gestures (settings delegate transaction 8).
                f3?.setAllGesturesEnabled(clusteringEnabled)
                map.setOnCameraChangeListener(MapEventListener(controller))
                // The cluster manager must exist before rendererFactory runs, because the factory
                // receives it.
                clusterManager = ClusterManager(context, map)
                // The renderer gets the manager assigned just above.
                clusterRenderer = rendererFactory(context, map, clusterManager)
                attachMap(map)
            } catch (e: Exception) {
                LoggerFactory.getInstance().e(e)
                return
            }
        }
        try {
            with(onMapLoaded) {
                invoke(map)
            }
            // refreshTask is posted four times with each delay counted from now, so it runs about
            // 1, 2, 3 and 5 seconds after the map is ready. Nothing is posted if refreshTask or
            // handler is null.
            with(listOf(1000L, 2000L, 3000L, 5000L)) {
                forEach { delay ->
                    controller.refreshTask?.let { controller.handler?.postDelayed(it, (delay as Number).toLong()) }
                }
            }
        } catch (e: Exception) {
            LoggerFactory.getInstance().e(e)
        }
    }

}
