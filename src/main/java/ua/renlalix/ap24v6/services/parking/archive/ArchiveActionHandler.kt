/*
 * Sends each event from the archive screen to a fragment action based on its runtime type. A Long
 * tick redraws the list from the view model's abonements. A Triple of status, message and title
 * shows a snackbar. Zone data opens the zone map, and a tapped ParkingItem opens its detail screen
 * with a horizontal slide. Because the handler is a plain function, it can serve as a LiveData
 * observer, an adapter click callback and an Rx consumer.
 */
package ua.renlalix.ap24v6.services.parking.archive

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.parking.ParkingNav
import ua.renlalix.ap24v6.services.parking.main.ParkingZoneData
import ua.renlalix.core.navigation.SlideHorizontalAnim
import ua.renlalix.core.navigation.navigate
import ua.renlalix.core.navigation.navigationManager
import ua.renlalix.core.snackbar.SnackbarMessage
import ua.renlalix.core.snackbar.SnackbarMessageWithTitle

internal class ArchiveActionHandler(
    private val fragment: ArchiveParkingFragment,
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        // Types that match no branch, including null, do nothing. The ParkingItem branch catches
        // both Abonement and Parking.
        when (data) {
            is Long -> with(fragment) {
                updateList(viewModel.archiveData.value?.abonements ?: emptyList())
            }
            is Triple<*, *, *> -> {
                // The first element must be a String or the cast throws. Any status other than the
                // three below is ignored.
                when (data.first as String) {
                    "SUCCESS" -> with(fragment) {
                        view?.snackbar(SnackbarMessage(1, data.second as CharSequence, null))
                    }
                    "IN_PROGRESS" -> with(fragment) {
                        view?.snackbar(
                            SnackbarMessageWithTitle(
                                data.third as CharSequence,
                                data.second as CharSequence,
                                R.attr.pb_warningColor_attr
                            )
                        )
                    }
                    "FAILURE" -> with(fragment) {
                        view?.snackbar(SnackbarMessage(null, data.second as CharSequence, 1))
                    }
                }
            }
            is ParkingZoneData -> fragment.navigationManager.navigate(
                ParkingNav.map_zone,
                data.payload
            )
            is ParkingItem -> fragment.navigationManager.navigate(
                ParkingNav.parking_archive_detail, data,
                animation = SlideHorizontalAnim
            )
        }
    }
}
