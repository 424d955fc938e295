/*
 * Checks whether device location is switched on and, if so, starts a fresh location request
 * bounded by the view model's timeout; otherwise it shows a dialog that cannot be cancelled. The
 * API 28+ check reads fragment.locationManager, so that property must be set before a non-zero
 * instance runs. Requests use the fragment's fusedLocationClient, locationRequest and
 * locationCallback.
 */
package ua.renlalix.ap24v6.services.timesheet

import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import android.provider.Settings
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ua.renlalix.ap24.R

// Type 0 provides the LocationManager, any other type starts a location request
class LocationSetupFunction(
    val fragment: TimesheetFragment,
    val type: Int
) : () -> Any {

    override fun invoke(): Any {

        when (type) {
            0 -> return fragment
                .requireContext()
                .getSystemService(Context.LOCATION_SERVICE) as LocationManager
            else -> {
                // On API 28 and later both the GPS and network providers must be enabled; older
                // versions only need the secure location mode to be anything but off.
                if (

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

                        val lm = fragment.locationManager

                        (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                                lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
                    } else {
                        // A missing setting falls back to LOCATION_MODE_OFF, which counts as
                        // disabled.
                        val locationMode = Settings.Secure.getInt(
                            fragment.requireContext().contentResolver,
                            Settings.Secure.LOCATION_MODE,
                            Settings.Secure.LOCATION_MODE_OFF
                        )

                        locationMode != Settings.Secure.LOCATION_MODE_OFF

                    }

                ) {
                    // The timer starts before the request, so if nothing cancels it within
                    // locationTimeoutMs the view model posts LocationError.
                    fragment.viewModel.startTimer(fragment.locationTimeoutMs)
                    // Clears any earlier registration of the same callback and flushes batched
                    // locations before the new request.
                    fragment.fusedLocationClient
                        .removeLocationUpdates(fragment.locationCallback)
                    fragment.fusedLocationClient
                        .flushLocations()
                    // Updates are delivered on the main looper, so the callback runs on the UI
                    // thread.
                    fragment.fusedLocationClient
                        .requestLocationUpdates(
                            fragment.locationRequest,
                            fragment.locationCallback,
                            Looper.getMainLooper()
                        )
                } else MaterialAlertDialogBuilder(fragment.requireContext())
                    .setTitle(R.string.faile)
                    .setMessage(R.string.timesheet_error_gps_not_enabled)
                    .setCancelable(false)
                    .setPositiveButton(R.string.convert_operations_in_bank) { dialog, _ ->
                        fragment.viewModel.stopTimer()
                        // Because the dialog is not cancelable, this button is its only exit, and
                        // stopTimer hides progress and drops any pending timeout first.
                        dialog.dismiss()
                    }
                    .show()
                // Every non-zero type returns Unit; only type 0 gives the caller a usable value.
                return Unit
            }
        }
    }
}
