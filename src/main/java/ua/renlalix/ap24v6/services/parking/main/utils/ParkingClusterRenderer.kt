/*
 * Draws map markers for clusters of ParkingPlace items and for single places by drawing Android
 * views into bitmaps. Cluster icons are sized by item count and cached by that count, so clusters
 * of equal size share one icon. A single place gets a ParkingViewItem that shows today's
 * commission data, its selection state and its parking count. The abonement badge on that view
 * depends on the abonement field. A marker uses whatever value that field holds at the moment the
 * marker renders.
 */
package ua.renlalix.ap24v6.services.parking.main.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.LruCache
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.internal.mlkit_vision_common.B4
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.parking.archive.Abonement
import ua.renlalix.ap24v6.services.parking.archive.Parking
import ua.renlalix.ap24v6.services.parking.archive.ParkingItem
import ua.renlalix.ap24v6.services.parking.main.model.ParkingPlace
import ua.renlalix.ap24v6.services.parking.main.ui.ParkingViewItem
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.utils.createShapeRoundedCornersColor
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.pbthemes.ThemeUtilsPb

class ParkingClusterRenderer(
    private val activity: FragmentActivity,
    map: GoogleMap,
    clusterManager: ClusterManager<ParkingPlace>
) : DefaultClusterRenderer<ParkingPlace>(activity, map, clusterManager) {

    /**
     * The key is the cluster size as a string. With no sizeOf override, the cache holds up to 1024
     * icons.
     */
    private val iconCache = LruCache<String, BitmapDescriptor>(1024)

    private val inflater: LayoutInflater by lazy {
        activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }
    var abonement: ParkingItem? = null

    override fun getColor(clusterSize: Int): Int {
        // Every cluster gets the theme's primary color, whatever argument is passed.
        return ThemeUtilsPb.getColorByAttr(activity, R.attr.pb_primaryColor_attr)
    }

    override fun onBeforeClusterRendered(cluster: Cluster<ParkingPlace>, markerOptions: MarkerOptions) {
        // A cluster of 150 gets 36dp, a cluster of 42 gets 32dp and a cluster of 5 gets 24dp.
        val sizeDp = when {
            cluster.size > 99 -> 36
            cluster.size > 9 -> 32
            else -> 24
        }
        val key = cluster.size.toString()
        // A cache hit reuses the stored descriptor and skips inflating and drawing the view.
        if (iconCache.get(key) != null) {
            markerOptions.icon(iconCache.get(key))
            return
        }
        val view: View = inflater.inflate(R.layout.view_cluster_map, null, false)
        view.background = activity.createShapeRoundedCornersColor(getColor(sizeDp), 32)
        val tvCountCluster = view.findViewById<AppCompatTextView>(R.id.tvCountCluster)
        tvCountCluster.text = "${cluster.size}"

        // The view is measured in unspecified mode and then forced into a square of sizeDp in
        // pixels. This sets the width and height used for the bitmap.
        view.measure(0, 0);
        view.layout(0, 0, sizeDp.dpToPx, sizeDp.dpToPx);
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache(true)
        val bitmap =
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        view.layout(view.left, view.top, view.right, view.bottom)
        view.draw(canvas)

        val icon = BitmapDescriptorFactory.fromBitmap(bitmap)
        iconCache.put(key, icon)
        markerOptions.icon(icon)
    }

    override fun onClusterItemRendered(clusterItem: ParkingPlace, marker: Marker) {
        try {
            val parkingCar = ParkingViewItem(activity, null, 0)
            // dayOfWeek is compared with daysOfTheWeekId as text. If no entry matches, or the list
            // is null, days is null.
            val dayOfWeek = B4.b()
            val days = clusterItem.commissionDataList
                ?.find { it?.daysOfTheWeekId == dayOfWeek.toString() }
            val abonements = this.abonement
            if (abonements != null) {
                when (abonements) {
                    is Abonement -> {
                        var canPark = false
                        // With zones, the abonement covers the place only if one of its zones has
                        // the place's zone id. A null or empty zone list leaves canPark false.
                        if (abonements.withZones == true) {
                            val parkingZone = abonements.parkingZone
                            if (!parkingZone.isNullOrEmpty()) {
                                canPark = parkingZone
                                    .find { it.id == clusterItem.parkingZoneId } != null
                            }
                        }
                        // In the same city, withZones false shows the badge, and withZones true
                        // with no matching zone hides it. A different city always hides it.
                        parkingCar.setAbonementVisible(
                            clusterItem.idCity == abonements.idCity &&
                                (abonements.withZones != true || canPark)
                        )
                    }
                    else -> {
                        // Any non-Abonement item is cast to Parking. A failed cast falls
                        // into the catch, giving the default icon.
                        parkingCar.setAbonementVisible(
                            (abonements as Parking).parkingCode == clusterItem.idParking
                        )
                    }
                }
            } else {
                parkingCar.setAbonementVisible(false)
            }
            parkingCar.bindState(days, clusterItem.isSelected, clusterItem.parkingsCount)
            parkingCar.measure(0, 0)
            // The width comes from the view's own measurement, while the height is fixed at 64dp.
            parkingCar.layout(
                0, 0, parkingCar.measuredWidth, 64.dpToPx
            )
            parkingCar.isDrawingCacheEnabled = true
            parkingCar.buildDrawingCache(true)
            val bitmap =
                Bitmap.createBitmap(parkingCar.width, parkingCar.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            parkingCar.layout(parkingCar.left, parkingCar.top, parkingCar.right, parkingCar.bottom)
            parkingCar.draw(canvas)
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
        } catch (ex: Exception) {
            LoggerFactory.getInstance().e(ex)
            marker.setIcon(null)
        }
    }
}
