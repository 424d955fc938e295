/*
 * Routes values from the malls map screen's observers to the fragment's views and map controller,
 * and picks the action from the integer mode fixed at construction. Some modes toggle the progress
 * bar and offers sheet, replace the clustered mall markers, move the camera, show a snackbar or
 * set the logo. The fallback mode takes the ready GoogleMap and registers new instances of this
 * class for mall and location data. Modes that need the map do nothing while the fragment's
 * mapController is null.
 */
package ua.renlalix.ap24v6.services.shake_to_offer.malls_map

import android.graphics.drawable.Drawable
import androidx.camera.camera2.internal.F
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import ua.renlalix.ap24.R
import ua.renlalix.core.snackbar.SnackbarHelper
import ua.renlalix.core.snackbar.SnackbarMessageWithTitle
import ua.renlalix.core.utils.show

// One callback class for several observers of the malls map; mode selects which one runs
class MallsMapCallback(
    val fragment: MallsMapFragment,
    val mode: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> fragment.dataView.progressBar.show(value as Boolean)
            // Clearing before adding makes each emission replace the marker set instead of adding
            // to it, and cluster() then regroups the new items.
            1 -> fragment.mapController?.let { controller ->
                @Suppress("UNCHECKED_CAST")
                val malls = value as List<Nothing>
                controller.clusterManager.clearItems()
                controller.clusterManager.addItems(malls)
                controller.clusterManager.cluster()
            }
            2 -> fragment.mapController?.let { controller ->
                val location = value as LatLng
                controller.map.moveCamera(CameraUpdateFactory.newLatLng(location))
            }
            3 -> fragment.dataView.offersSheet.show(value as Boolean)
            // If the fragment has no view, for example after it was destroyed, the hint is
            // skipped.
            4 -> fragment.view?.let {
                fragment.snackbar(
                    SnackbarHelper(
                        it,
                        SnackbarMessageWithTitle(
                            text = fragment.getString(R.string.shake_to_offer_shake_near_mall)
                        )
                    )
                )
            }
            // A null drawable clears the logo.
            5 -> fragment.dataView.logoImage.setImageDrawable(value as Drawable?)
            else -> {
                // The cast throws if the value is not a GoogleMap.
                value as GoogleMap
                with(fragment) {
                    // The mall and location observers are created here, once the map exists.
                    observe(viewModel.mallsData, MallsMapCallback(this, 1))
                    observe(viewModel.locationData, MallsMapCallback(this, 2))
                    viewModel.selectedMallData.observe(this, F(this, 10))
                }
            }
        }
    }
}
