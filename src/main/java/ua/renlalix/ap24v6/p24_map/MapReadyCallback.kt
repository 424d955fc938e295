package ua.renlalix.ap24v6.p24_map

import android.content.Context
import android.os.Parcel
import android.os.RemoteException
import com.google.android.gms.internal.maps.x
import com.google.android.gms.internal.mlkit_vision_common.S2
import com.google.android.gms.internal.mlkit_vision_common.z4
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.maps.android.clustering.ClusterManager as j
import ua.renlalix.core.logger.LoggerFactory

class MapReadyCallback(val controller: MapController,
                       val rendererFactory: (Context, GoogleMap, j<com.google.maps.android.clustering.ClusterItem>) -> com.google.maps.android.clustering.view.DefaultClusterRenderer<com.google.maps.android.clustering.ClusterItem>,
                       val onMapLoaded: (GoogleMap) -> Unit)
: OnMapReadyCallback {

    override fun onMapReady(map: GoogleMap) {
        try {
            // If this fails, no setup or refresh is done at all.
            controller.map = map
        } catch (e: Exception) {
            LoggerFactory.getInstance().e(e)
            return
        }
        val context = controller.context
        with(controller) {
            try {
                map.i(true)
                val f = map.f()
                f?.l(uiSettingsFlag)
                z4.a(context, map)
                val f2 = map.f()
                f2?.k(false)
                val f3 = map.f()
                if (f3 != null) {
                    // The flag goes into the Parcel as an int, 0 or 1.
                    val enabled = if (clusteringEnabled) 1 else 0
                    try {
                        // writes the flag straight to the settings delegate as transaction 8
                        val delegate: com.google.android.gms.internal.auth_api.a =
                            f3.b_2 as com.google.android.gms.maps.internal.d
                        val parcel: Parcel = delegate.K()
                        x.a
                        parcel.writeInt(enabled)
                        delegate.O(8, parcel)
                    } catch (e: RemoteException) {
                        // The outer catch logs this and skips the listener, clustering and
                        // onMapLoaded.
                        throw RuntimeRemoteException(e)
                    }
                }
                map.j(MapEventListener(controller))
                clusterManager = j(context, map)
                // requireClusterManager runs after the assignment above, so the renderer gets this
                // manager.
                clusterRenderer = rendererFactory(context, map, requireClusterManager())
                setUpMap(map)
            } catch (e: Exception) {
                LoggerFactory.getInstance().e(e)
                return
            }
        }
        try {
            with(onMapLoaded) {
                invoke(map)
            }
            // refreshTask is posted four times, at 1, 2, 3 and 5 seconds. When refreshTask or
            // handler is null, that post is skipped.
            with(S2.g(1000L, 2000L, 3000L, 5000L)) {
                forEach { delay ->
                    controller.refreshTask?.let { controller.handler?.postDelayed(it, (delay as Number).toLong()) }
                }
            }
        } catch (e: Exception) {
            // A failure in onMapLoaded also skips the refresh posts.
            LoggerFactory.getInstance().e(e)
        }
    }

}
