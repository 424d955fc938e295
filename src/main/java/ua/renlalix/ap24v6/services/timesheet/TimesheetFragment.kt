/*
 * Shows the timesheet punch screen, where a radio group chooses between start and end, and
 * forwards a single high-accuracy location fix to the view model. onViewCreated wires the views
 * and click listeners and creates the fused location client. onStop later uses that client to
 * cancel updates, so it relies on onViewCreated having run first. State from the view model is
 * observed and passed to a holder object, while location results go straight to
 * viewModel.sendLocation.
 */
package ua.renlalix.ap24v6.services.timesheet

import android.location.LocationManager
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.TimesheetFragmentBinding
import ua.renlalix.ap24v6.services.administration.RadioGroupListener
import ua.renlalix.ap24v6.services.eds.ServiceHolder
import ua.renlalix.p24core.fragment.BaseP24Fragment
import ua.renlalix.core.snackbar.SnackbarHelper
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import unnamed.FragmentViewBindingDelegate

class TimesheetFragment : BaseP24Fragment<TimesheetViewModel>() {

    override val viewModelClass: Class<TimesheetViewModel> = TimesheetViewModel::class.java
    override val resId: Int = R.layout.timesheet_fragment

    /**
     * Assigned in onViewCreated; reading it earlier, as onStop would if it ran before the view
     * existed, throws UninitializedPropertyAccessException.
     */
    lateinit var fusedLocationClient: FusedLocationProviderClient
     val binding by FragmentViewBindingDelegate(this, TimesheetFragmentBinding::class.java)
     /**
      * 30 * 1000 gives 30,000 ms, so the request below expires after 30 seconds.
      */
     val locationTimeoutMs = 30 * 1000L
     val lazyLocationCallback by lazy { LocationSetupFunction(this, 1) }

     val locationManager by lazy { LocationSetupFunction(this, 0).invoke() as LocationManager }
    /**
     * Asks for one high-accuracy fix and gives up after locationTimeoutMs; properties initialize
     * in declaration order, so locationTimeoutMs must stay declared above this.
     */
    val locationRequest: LocationRequest = LocationRequest()
        .setNumUpdates(1) // We need only one time GPS
        .setExpirationDuration(locationTimeoutMs)
        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)

     val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            // A result without lastLocation is dropped, so the view model receives nothing for
            // that update.
            result.lastLocation?.let { viewModel.sendLocation(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        binding?.tvInformation?.setOnClickListener(TimesheetClickListener(this, 0))
        binding?.btNext?.setOnClickListener(TimesheetClickListener(this, 1))
        binding?.btClose?.setOnClickListener(TimesheetClickListener(this, 2))
        // Restores the selection from the view model: ENTER selects rbStart, and every other
        // operation selects rbEnd.
        val checkId = if (viewModel.operation == TimesheetPunchType.ENTER) R.id.rbStart else R.id.rbEnd
        // Checked before the listener is attached, so this initial selection does not set the
        // operation.
        binding?.rgStartEnd?.check(checkId)
        // Any checked id other than rbStart maps to OUT.
        binding?.rgStartEnd?.setOnCheckedChangeListener(RadioGroupListener(this, 1))
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider = StandardToolbarCoordinator().title(R.string.timesheet_title)

    override fun observeLiveData() {
        super.observeLiveData()
        observe(viewModel.stateData) { ServiceHolder(this, 19).invoke(it) }
    }

    override fun onStop() {
        super.onStop()
        // Unregisters the callback on stop, so a fix that arrives late is not delivered to
        // viewModel while the fragment is stopped.
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

     fun showSnackbar(@StringRes resId: Int) {
        // Resolves the string resource and passes it to SnackbarHelper together with the root
        // view; requireView throws if no view exists.
        snackbar(SnackbarHelper(requireView(), getString(resId), 0))
    }
}
