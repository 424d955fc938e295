/*
 * Passes map events on to the MapController it holds: snapshots go to its onSelected callback and
 * cluster item clicks go to its clusterListener.
 */
package ua.renlalix.ap24v6.p24_map

import android.graphics.Bitmap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager.OnClusterItemClickListener

class MapEventListener(val controller: MapController) :
    GoogleMap.OnCameraChangeListener,
    GoogleMap.SnapshotReadyCallback,
    OnClusterItemClickListener<ClusterItem> {
    override fun onCameraChange(it: CameraPosition) {
        with(controller) {}
    }

    override fun onSnapshotReady(bitmap: Bitmap?) {
        with(controller) { onSelected?.invoke(bitmap) }
    }

    override fun onClusterItemClick(item: ClusterItem?): Boolean {
        // Without a clusterListener the method returns false, which reports the click as not
        // handled.
        return controller.clusterListener?.onClusterItemClick(item) ?: false
    }
}
