package ua.renlalix.ap24v6.services.timesheet

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.TimesheetFragmentBinding
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.snackbar.SnackbarHelper
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import unnamed.FragmentViewBindingDelegate

class TimesheetFragment : BaseFragment<TimesheetViewModel>() {

    override val viewModelClass: Class<TimesheetViewModel> = TimesheetViewModel::class.java
    override val resId: Int = R.layout.timesheet_fragment

    lateinit var fusedLocationClient: FusedLocationProviderClient
     val binding by FragmentViewBindingDelegate(this, TimesheetFragmentBinding::class.java)
    /**
     * 30 * 1000L = 30000 ms, so the single location fix is abandoned after 30 seconds.
     */
     val locationTimeoutMs = 30 * 1000L
    /**
     * Built once, on the first GPS request, and reused by every later request.
     */
     val lazyLocationCallback by lazy { locationSetupFunction { saveLocation(it.latitude, it.longitude) } }
    /**
     * Asks for one high-accuracy fix that expires after locationTimeoutMs.
     */
    private val locationRequest: LocationRequest = LocationRequest()
        .setNumUpdates(1) // We need only one time GPS
        .setExpirationDuration(locationTimeoutMs)
        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)

     val locationCallback = locationCallback { onLocationResult(it, ::saveLocation) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set here because onStop uses this lateinit client.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        binding?.tvInformation?.setOnClickListener { viewModel.onInformationClicked() }
        binding?.btNext?.setOnClickListener { viewModel.onNextBtnClicked() }
        binding?.btClose?.setOnClickListener { viewModel.onCloseBtnClicked() }
        // ENTER selects rbStart; any other operation selects rbEnd.
        val checkId = if (viewModel.operation == TimesheetPunchType.ENTER) R.id.rbStart else R.id.rbEnd
        // Checked before the listener is attached, so this initial selection does not call
        // setPunchType.
        binding?.rgStartEnd?.check(checkId)
        // Any checked id other than rbStart maps to EXIT.
        binding?.rgStartEnd?.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rbStart) {
                viewModel.setPunchType(TimesheetPunchType.ENTER)
            } else {
                viewModel.setPunchType(TimesheetPunchType.EXIT)
            }
        }
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider = StandardToolbarCoordinator().title(R.string.timesheet_title)

    override fun observeLiveData() {
        super.observeLiveData()
        viewModel.stateData.observe(::renderState)
    }

    override fun onStop() {
        super.onStop()
        // Removes the updates registered with locationCallback once the fragment leaves the
        // screen.
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    private fun renderState(it: TimesheetViewState?) {
        // Only GetLocation starts work here; every other state is ignored.
        when (it) {
            is TimesheetViewState.GetLocation -> requestGps()
            else -> Unit
        }
    }

    private fun shouldRequestGpsLocationUpdates() {
        lazyLocationCallback.invoke()
    }

    private fun saveLocation(latitude: Double, longitude: Double) {
        // Coordinates reach the view model as Double.toString text, so 50.45 becomes "50.45".
        val lat = latitude.toString()
        val lon = longitude.toString()
        viewModel.saveLocation(lat, lon)
    }

    private fun requestGps() {
        // With location settings off, no request is made; the user sees a snackbar and the state
        // moves to PunchErrorWithOk.
        if (checkIsLocationSettingEnabled(requireActivity())) {
            shouldRequestGpsLocationUpdates()
        } else {
            showSnackbar(R.string.gps_disabled)
            viewModel.setState(TimesheetViewState.PunchErrorWithOk)
        }
    }

     fun showSnackbar(@StringRes resId: Int) {
        snackbar(SnackbarHelper(requireView(), getString(resId), 0))
    }
}
