/*
 * Cluster renderer for mall items on a Google map. Groups of eight or more items are drawn as one
 * cluster bubble in a single fixed color. Smaller groups are drawn item by item, and each marker's
 * icon is chosen when that item is rendered. A non-null customIcon always wins. Otherwise, with
 * highlightSelected on, the item equal to selectedMall gets a different icon from the rest.
 * Changing selectedMall affects only markers rendered after the change.
 */
package ua.renlalix.ap24v6.services.shake_to_offer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.internal.mlkit_vision_common.E4
import com.google.android.gms.internal.mlkit_vision_text_common.T
import ua.renlalix.ap24.R

class MallClusterRenderer(
    private val context: Context,
    map: com.google.android.gms.maps.GoogleMap,
    clusterManager: com.google.maps.android.clustering.ClusterManager<com.google.maps.android.clustering.ClusterItem>,
    private val highlightSelected: Boolean = true,
    private val customIcon: Bitmap? = null
) : com.google.maps.android.clustering.view.DefaultClusterRenderer<com.google.maps.android.clustering.ClusterItem>(context, map, clusterManager) {
    /**
     * Compared with each item by equality at render time. Null means no item is treated as
     * selected.
     */
    var selectedMall: Mall? = null

    /**
     * clusterSize is ignored, so a cluster of 8 and one of 500 share the same color.
     */
    override fun getColor(clusterSize: Int): Int {
        return context.getColor(R.color.service_color_chugaister)
    }

    override fun onClusterItemRendered(clusterItem: com.google.maps.android.clustering.ClusterItem, marker: com.google.android.gms.maps.model.Marker) {
        // Checked first, so highlightSelected and selectedMall have no effect when a custom bitmap
        // is supplied.
        val customIcon = customIcon
        if (customIcon != null) {
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(customIcon))
            return
        }
        if (highlightSelected) {
            // The selected mall gets the pin with the selection overlay
            val bm = if (clusterItem != selectedMall) {
                drawableToBitmap(T.a(R.drawable.ic_chugaister_pin))
            } else {
                E4.a(T.a(R.drawable.ic_chugaister_pin), T.a(R.drawable.ic_chugaister_pin_selection))
            }
            // A null bitmap leaves the marker's default icon in place rather than failing.
            if (bm != null) {
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(bm))
            }
        } else {
            val bm = drawableToBitmap(T.a(R.drawable.ic_chugaister_pin))
            if (bm != null) {
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(bm))
            }
        }
    }

    override fun shouldRenderAsCluster(cluster: com.google.maps.android.clustering.Cluster<com.google.maps.android.clustering.ClusterItem>): Boolean {
        // Example: a cluster of 7 items renders 7 separate markers, while 8 items render one
        // cluster bubble.
        return cluster.size >= 8
    }

    companion object {
        @JvmStatic
        fun drawableToBitmap(drawable: Drawable?): Bitmap? {
            if (drawable == null || !drawable.isVisible) {
                return null
            }
            if (drawable is BitmapDrawable) {
                return drawable.bitmap
            }
            val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }
    }
}
