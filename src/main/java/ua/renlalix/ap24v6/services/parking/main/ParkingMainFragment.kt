/*
 * Shows a parking screen that is either an onboarding pager or a map of parking places with a
 * pager of subscription cards and a buying bottom sheet;
 * ParkingPrefs.helper.isNeedShowParkingBoarding() decides which one is visible, whether view model
 * data is observed and whether progress is shown. onCreate builds the fused location client and
 * request and asks for location permission, while onViewCreated wires the map, both pagers, the
 * bottom sheet, the city picker, click listeners and a one-minute tick. Results from other screens
 * arrive in onNavigationResult keyed by "car", "status" or "updatePlace". The map reference lives
 * only as long as the view, buyFragment and bottomSheetState outlive it, and location updates are
 * removed in onDestroy.
 */
package ua.renlalix.ap24v6.services.parking.main

import ua.renlalix.ap24v6.services.parking.main.model.ParkingPlace
import ua.renlalix.ap24v6.services.parking.main.utils.ParkingClusterRenderer
import android.Manifest
import android.location.Location
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import com.google.android.gms.internal.mlkit_vision_common.A4
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.measurement.internal.G0
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.clustering.ClusterManager

import dynamic.components.elements.autoComplete.AutoCompleteComponentViewImpl
import dynamic.components.elements.button.ButtonComponentViewImpl

import java.util.concurrent.TimeUnit

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.FragmentMainAndOnboardParkingBinding
import ua.renlalix.ap24v6.services.eds.InputModelExtractor
import ua.renlalix.ap24v6.services.mobipay.LazyProviderFactory
import ua.renlalix.ap24v6.services.onboarding.OnBoardingPagerAdapter
import ua.renlalix.ap24v6.services.parking.ParkingPrefs
import ua.renlalix.ap24v6.services.parking.archive.ParkingItem
import ua.renlalix.ap24v6.services.parking.archive.ViewModelConsumer
import ua.renlalix.ap24v6.services.parking.buy.model.ParkingBuyStatusModel
import ua.renlalix.ap24v6.services.parking.main.buy.ParkingBuyBottomFragment
import ua.renlalix.ap24v6.services.parking.main.buy.ParkingBuyBottomViewModel
import ua.renlalix.ap24v6.services.parking.main.model.EditCarModel
import ua.renlalix.ap24v6.services.parking.main.ui.AbonementFragment
import ua.renlalix.ap24v6.services.parking.main.ui.ParkingPagerAdapter
import ua.renlalix.ap24v6.services.parking.main.utils.ParkingUtils
import ua.renlalix.core.base.BackPressInterceptor
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.base.PendingCallbacks
import ua.renlalix.core.navigation.NavResult
import ua.renlalix.core.navigation.NavigationResultListener
import ua.renlalix.core.snackbar.SnackbarMessage
import ua.renlalix.core.snackbar.SnackbarTitledMessage
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.ioToMain
import ua.renlalix.core.utils.plusAssign
import ua.renlalix.core.utils.show

import unnamed.FragmentViewBindingDelegate

/**
 * Both back paths, navigateBack and onBackPressed, finish the host activity rather than popping a
 * fragment.
 */
class ParkingMainFragment : BaseFragment<MainParkingViewModel>(), NavigationResultListener,
    BackPressInterceptor {
    var items: MutableList<Any> = ArrayList()
    /**
     * Desired sheet state kept outside the view: onViewCreated applies it to each new
     * BottomSheetBehavior, and a "status" result resets it to collapsed.
     */
    var bottomSheetState = BottomSheetBehavior.STATE_COLLAPSED

    override val resId: Int = R.layout.fragment_main_and_onboard_parking
    /**
     * The binding is nullable, so every use goes through safe calls and does nothing when it
     * yields null.
     */
    val binding: FragmentMainAndOnboardParkingBinding? by FragmentViewBindingDelegate(
        this,
        FragmentMainAndOnboardParkingBinding::class.java
    )

    override val viewModelClass: Class<MainParkingViewModel> = MainParkingViewModel::class.java

    /** The result of a subscription purchase the screen was opened with, if any. */
    val buyStatus: Lazy<ParkingBuyStatusModel?> = lazy { InputModelExtractor(this, 16).invoke() as ParkingBuyStatusModel? }
    /**
     * ParkingMainSupplier is picked by index, 0 here and 1 for onboardingAdapter, and its result
     * is cast, so a result of another type throws ClassCastException.
     */
    override val initViewModel: () -> MainParkingViewModel = { ParkingMainSupplier(this, 0).invoke() as MainParkingViewModel }
    /** Whether the dark theme is on, for the onboarding animations. */
    val lazyConfig: Lazy<Boolean> = lazy { LazyProviderFactory(4).invoke() as Boolean }
    /**
     * Lazy at fragment level, so it is built on the first onViewCreated and reused when the view
     * is recreated.
     */
    val onboardingAdapter: OnBoardingPagerAdapter by lazy { ParkingMainSupplier(this, 1).invoke() as OnBoardingPagerAdapter }

    lateinit var acvSelectToolbar: AutoCompleteComponentViewImpl
    /**
     * The single my-location marker; updateMyLocation removes the previous one before adding a new
     * one, so at most one is shown.
     */
    var marker: Marker? = null
    lateinit var bottomSheet: BottomSheetBehavior<*>
    lateinit var fusedLocationClient: FusedLocationProviderClient
    var locationRequest: LocationRequest? = null
    lateinit var locationCallback: LocationCallback

    var map: GoogleMap? = null
    /**
     * Looked up once from the child fragment manager and never cleared in onDestroyView, so a
     * recreated view keeps the reference found first.
     */
    var buyFragment: ParkingBuyBottomFragment? = null
    lateinit var clusterManager: ClusterManager<ParkingPlace>
    lateinit var clusterRender: ParkingClusterRenderer
    var parkingUtils: ParkingUtils? = null

    lateinit var vpAdapter: ParkingPagerAdapter

    /**
     * Every page before the last shows "continue" in the regularPrimary skin, and the last shows
     * "start" in the primary skin. With 3 pages, positions 0 and 1 give continue and 2 gives
     * start; with 0 pages, position 0 is not below -1, so start is shown.
     */
    fun updateButtonState(positition: Int, onboardingCunt: Int) {
        if (positition < onboardingCunt - 1) {
            binding?.mainParkingBoarding?.nextButton?.stateValue = getString(R.string.continue_res)
            binding?.mainParkingBoarding?.nextButton?.stateSkin = ButtonComponentViewImpl.ButtonSkin.regularPrimary
        } else {
            binding?.mainParkingBoarding?.nextButton?.stateValue = getString(R.string.start)
            binding?.mainParkingBoarding?.nextButton?.stateSkin = ButtonComponentViewImpl.ButtonSkin.primary
        }
    }

    /**
     * The onboarding root and the map coordinator are shown from the same preference with opposite
     * values, so exactly one of them is visible.
     */
    fun updateViewVisibility() {
        binding?.mainParkingBoarding?.root?.show(ParkingPrefs.helper.isNeedShowParkingBoarding())
        binding?.mainParking?.coordinatorLayout?.show(!ParkingPrefs.helper.isNeedShowParkingBoarding())
    }

    /**
     * Each live data is routed to MainParkingCallback with its own index; the same class also
     * serves the minute tick with index 10 and the permission result with index 13.
     */
    fun observeViewModel() {
        observe(viewModel.retryOnErrorData, MainParkingCallback(this, 0))
        observe(viewModel.progressUpdateData, MainParkingCallback(this, 1))
        observe(viewModel.itemClusterData, MainParkingCallback(this, 2))
        observe(viewModel.progressData, MainParkingCallback(this, 3))
        observe(viewModel.placesData, MainParkingCallback(this, 4))
        observe(viewModel.archiveData, MainParkingCallback(this, 5))
        observe(viewModel.citiesData, MainParkingCallback(this, 6))
        observe(viewModel.closestCityData, MainParkingCallback(this, 7))
        observe(viewModel.scrollLocationData, MainParkingCallback(this, 8))
        observe(viewModel.toCurrentLocationData, MainParkingCallback(this, 9))
        observe(viewModel.currentCityData, MainParkingCallback(this, 11))
        observe(viewModel.scrollToCityData, MainParkingCallback(this, 12))
        observe(viewModel.collapseBottomSheetData, MainParkingCallback(this, 17))
        observe(viewModel.myPositionData, MainParkingCallback(this, 18))
        observe(viewModel.buySubscriptionData, MainParkingCallback(this, 19))
        observe(viewModel.buySubscriptionDataResult, MainParkingCallback(this, 20))
        observe(viewModel.cityHasSubscriptionData, MainParkingCallback(this, 21))
        observe(viewModel.parkingBuyStatusModelData, MainParkingCallback(this, 22))
        observe(viewModel.parkingZoneData, MainParkingCallback(this, 23))
    }

    /**
     * Fine and coarse location are requested together. The callback goes, with this fragment, into
     * the granted callback of a PendingCallbacks, which is handed to the permission controller.
     */
    fun requestLocationPermission(callback: (location: Location) -> Unit) {
        val permissionsHelper = pbPermissions
        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val callbacks = PendingCallbacks()
        callbacks.grantedCallback = aws.sdk.kotlin.runtime.auth.credentials.C(20, this, callback)
        permissionsHelper.controller.requestPermissions(G0(callbacks, 22), *permissions)
    }

    /**
     * Stores the position in the view model first, then zooms the camera to level 16 on it and
     * replaces the marker. While map is null the camera and marker steps are skipped and marker
     * becomes null.
     */
    fun updateMyLocation(currentLocation: LatLng): Unit {
        viewModel.myLocation = currentLocation
        map?.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 16f))
        marker?.apply { remove() }
        marker = map?.addMarker(
            MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_parking_my_location))
                .position(currentLocation)
        )
    }

    /**
     * Returns early on an empty adapter. If any page item gives true from A4.a, the list is
     * rebuilt from the items that give false and the pager is notified. Example: [a true, b false,
     * c false] becomes [b, c]. Otherwise every existing AbonementFragment view is rebound to the
     * ParkingItem in its "model" argument. Items are cast to ParkingItem, so any other type
     * throws.
     */
    fun refreshArchivePages() {
        if (vpAdapter.count == 0) return
        val archiveEmptyPage = vpAdapter.items.toList()
            .firstOrNull { A4.a(it as ParkingItem) == true }
        if (archiveEmptyPage != null) {
            val vpAdapter1 = vpAdapter
            val currentItems: ArrayList<ParkingItem> = vpAdapter1.items.toList()
                .filterTo(ArrayList()) { A4.a(it as ParkingItem) == false }
            vpAdapter1.setAbonements(currentItems)
            vpAdapter.notifyDataSetChanged()
            return
        }
        val count = vpAdapter.count
        for (i in 0 until count) {
            // Pages whose fragment is not created yet come back null and are skipped.
            val fragment = vpAdapter.fragments.get(i) as AbonementFragment?
            if (fragment != null) {
                val binding = fragment.binding
                if (binding != null) {
                    val view = binding.abonementView
                    if (view != null) {
                        val arguments = fragment.arguments
                        view.parking = arguments?.getSerializable("model") as ParkingItem?
                    }
                }
            }
        }
    }

    /**
     * Runs once per fragment instance, so location setup and the permission request are not
     * repeated when only the view is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        locationRequest = LocationRequest.create()
        // High accuracy with a 3000 ms interval; the same locationCallback built here is the one
        // removed in onDestroy.
        locationRequest?.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequest?.interval = 3000L
        locationCallback = com.telrotro.safe_device.MockLocation.a(this, 1)
        requestLocationPermission(MainParkingCallback(this, 13))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Visibility is applied first, so the correct root shows before the rest of the wiring.
        updateViewVisibility()

        // The map is requested only while none is held. onDestroyView clears it, so a recreated
        // view requests it again.
        if (null == map) {
            val mapFragment =
                childFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment
            mapFragment.getMapAsync(MapReadyCallback(this, 0))
        }

        if (null == buyFragment) {
            buyFragment =
                childFragmentManager.findFragmentById(R.id.fragmentBuy) as ParkingBuyBottomFragment
        }

        // A new adapter is created for each view, bound to the child fragment manager, and
        // refreshArchivePages relies on it being set.
        vpAdapter = ParkingPagerAdapter(childFragmentManager)

        binding?.mainParking?.subsViewPager?.adapter = vpAdapter
        // 16 dp side padding with clipToPadding off lets neighbouring cards show at the edges of
        // the pager.
        binding?.mainParking?.subsViewPager?.setPadding(16.dpToPx, 0, 16.dpToPx, 0)
        binding?.mainParking?.subsViewPager?.clipToPadding = false

        binding?.mainParking?.pickerCityLayout?.setOnClickListener(ParkingMainClickListener(this, 0))

        binding?.mainParking?.subsViewPager?.addOnPageChangeListener(PagerChangeListener(this, 1))

        // The !! throws if the binding or its main parking part is null. The saved state is
        // applied before the callback is added, so the listener does not see this initial change.
        val behavior = binding?.mainParking?.let { BottomSheetBehavior.from(it.buyContainer) }!!
        bottomSheet = behavior
        behavior.state = bottomSheetState
        bottomSheet.addBottomSheetCallback(BottomSheetStateListener(this, 0))

        binding?.mainParking?.buySubscriptionButton?.setIcon(context?.let {
            androidx.appcompat.content.res.AppCompatResources.getDrawable(it, R.drawable.ic_abonement_parking_white)
        })
        binding?.mainParking?.fabMyLocation?.setOnClickListener(ParkingMainClickListener(this, 1))
        binding?.mainParking?.backImage?.setOnClickListener(ParkingMainClickListener(this, 2))
        binding?.mainParking?.buySubscriptionButton?.setOnClickListener(ParkingMainClickListener(this, 3))

        // A new selector is built with the activity for each view; city selection goes to
        // ParkingMapListener.
        acvSelectToolbar = AutoCompleteComponentViewImpl(activity)
        acvSelectToolbar.setOnItemSelectedListener(ParkingMapListener(this))
        acvSelectToolbar.setDelegatesAdapterProvider(CityDelegatesProvider(this))
        binding?.mainParking?.archiveImage?.setOnClickListener(ParkingMainClickListener(this, 4))
        // Pan mode holds while the view exists; onDestroyView sets resize mode back.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // Periodic tick every 60 seconds while the view is alive
        compositeDisposable += io.reactivex.Observable.interval(60L, TimeUnit.SECONDS).ioToMain().subscribe(
            ViewModelConsumer(3, MainParkingCallback(this, 10))
        )

        binding?.mainParkingBoarding?.itemsPager?.adapter = onboardingAdapter
        // One dot per onboarding item, with the first dot selected and the button set for page 0
        // to match the pager's start.
        binding?.mainParkingBoarding?.dotView?.setDots(onboardingAdapter.items.size)
        binding?.mainParkingBoarding?.dotView?.selectDot(0)
        updateButtonState(0, onboardingAdapter.items.size)
        binding?.mainParkingBoarding?.itemsPager?.addOnPageChangeListener(PagerChangeListener(this, 0))
        binding?.mainParkingBoarding?.skipView?.setOnClickListener(ParkingMainClickListener(this, 5))
        binding?.mainParkingBoarding?.nextButton?.setOnClickListener(ParkingMainClickListener(this, 6))

        // The first item's label is used as the animation, so an empty onboarding list would throw
        // here.
        if (ParkingPrefs.helper.isNeedShowParkingBoarding()) {
            binding?.mainParkingBoarding?.lottieView?.setAnimation(onboardingAdapter.items[0].label)
            binding?.mainParkingBoarding?.lottieView?.playAnimation()
        }
    }

    override fun navigateBack() {
        requireActivity().finish()
    }

    /**
     * While onboarding is due, no view model data is observed, so the map screen gets no updates.
     */
    override fun observeLiveData() {
        super.observeLiveData()
        if (!ParkingPrefs.helper.isNeedShowParkingBoarding()) {
            observeViewModel()
        }
    }

    override fun onBackPressed(): Boolean {
        with(requireActivity()) {
            finish()
            return false
        }
    }

    /**
     * Progress is passed to the base class only when the map screen is the one shown.
     */
    override fun onProgress(inProgress: Boolean) {
        if (ParkingPrefs.helper.isNeedShowParkingBoarding().not()) {
            super.onProgress(inProgress)
        }
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider? =
        null

    override fun onDestroy() {
        // Location updates are stopped before the base teardown so the callback does not outlive
        // the fragment.
        fusedLocationClient.removeLocationUpdates(locationCallback)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Sets back the resize mode replaced in onViewCreated.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        map = null
        super.onDestroyView()
    }

    override fun onNavigationResult(result: NavResult) {
        when (result.requestId) {
            "car" -> {
                // The result is cast without a check. When the car was removed, the buy fragment's
                // view model reloads its cars; in both cases the edited number becomes the
                // selected car.
                val editCar = result.result as EditCarModel
                if (editCar.remove) {
                    buyFragment?.let {
                        val parkingBuyBottomViewModel =
                            it.viewModel as ParkingBuyBottomViewModel
                        parkingBuyBottomViewModel.loadCar()
                    }
                }
                buyFragment?.binding?.carNumber?.selectedCar = editCar.number
            }

            "status" -> {
                // Progress is turned off for any status. SUCCESS and IN_PROGRESS refresh the
                // payments archive before the snackbar, FAILURE shows the model's message or a
                // default one, and any other status shows nothing.
                val buyStatus = result.result as ParkingBuyStatusModel
                viewModel.progress(false)
                when (buyStatus.status) {
                    "SUCCESS" -> {
                        viewModel.updatePaymentsArchive()
                        view?.let {
                            snackbar(
                                it,
                                SnackbarMessage(2, null, getString(R.string.parking_buy_success)),
                                2500
                            )
                        }
                    }

                    "IN_PROGRESS" -> {
                        viewModel.updatePaymentsArchive()
                        view?.let {
                            snackbar(
                                it,
                                SnackbarTitledMessage(
                                    getString(R.string.parking_in_progress_title),
                                    getString(R.string.parking_in_progress_message),
                                    R.attr.pb_warningColor_attr
                                )
                            )
                        }
                    }

                    "FAILURE" -> {
                        view?.let {
                            val message = buyStatus.message
                                ?: getString(R.string.parking_buy_error)
                            snackbar(it, SnackbarMessage(message, null, 2))
                        }
                    }
                }
                // Both the saved field and the live behavior are collapsed, so a recreated view
                // also opens collapsed; bottomSheet is lateinit, so this needs onViewCreated to
                // have run.
                bottomSheetState = BottomSheetBehavior.STATE_COLLAPSED
                bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
            }

            "updatePlace" -> {
                // The chosen parking item is handed to the view model to switch the city.
                viewModel.onChangeCityByParking(result.result as ParkingItem)
            }
        }
    }

    /**
     * onResume follows onViewCreated, so vpAdapter is set by the time refreshArchivePages reads
     * it.
     */
    override fun onResume() {
        super.onResume()
        refreshArchivePages()
    }
}
