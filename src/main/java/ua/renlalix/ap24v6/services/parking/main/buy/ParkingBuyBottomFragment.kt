/*
 * Drives a parking purchase screen that can be embedded in a parent fragment or run standalone,
 * and can run with QR service data from its arguments or without it. onViewCreated uses those two
 * facts to pick the layout and the next-button action, while observeLiveData fills the car field,
 * the price and the weekly tariff list as the view model's data arrives. The selected duration
 * feeds totalPrice, which takes its rate from the QR amount or from today's tariff in parkingInfo.
 * Standalone prices therefore appear only after the qrData observer has set parkingInfo. Several
 * clicks and the QR data go to ParkingBuyBottomAction with codes 0, 1 and 2, and PaymentFilterBean
 * limits which cards can pay.
 */
package ua.renlalix.ap24v6.services.parking.main.buy

import ua.renlalix.ap24v6.services.mobipay.DispatchingClickListener
import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.view.updateLayoutParams

import com.google.android.gms.internal.mlkit_vision_common.B4

import dynamic.components.elements.cards.Card
import dynamic.components.elements.cards.CardsComponentViewState

import java.io.Serializable
import java.util.Calendar

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.FragmentBuyBottomBinding
import ua.renlalix.ap24v6.services.parking.main.model.EditCarModel
import ua.renlalix.ap24v6.services.parking.main.model.ParkingPlace
import ua.renlalix.ap24v6.services.parking.main.model.ParkingPojo
import ua.renlalix.ap24v6.services.parking.main.model.ParkingQrServiceData
import ua.renlalix.ap24v6.services.parking.main.ui.HourAdapter
import ua.renlalix.ap24v6.services.parking.main.ui.ParkingDayPriceAdapter
import ua.renlalix.ap24v6.services.parking.main.utils.DateFormats
import ua.renlalix.core.navigation.NavResult
import ua.renlalix.core.navigation.Navigation
import ua.renlalix.core.navigation.NavigationResultListener
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.getCountedMeasuredHeight
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.show
import ua.renlalix.core.utils.toDoubleOrZero
import ua.renlalix.p24core.cards.models.CardStatusCodes
import ua.renlalix.p24core.fragment.BaseP24Fragment

import unnamed.FragmentViewBindingDelegate

class ParkingBuyBottomFragment : BaseP24Fragment<ParkingBuyBottomViewModel>(), NavigationResultListener {
    var isQrEnabled: Boolean = false
    /**
     * Set by the qrData observer from the place the view model finds, and null when none is found;
     * the navigate button and the standalone price both read it.
     */
    var parkingInfo: ParkingPojo? = null
    /**
     * Read once from the arguments; a missing or differently typed value gives null, and null
     * selects standalone mode, e.g. the rate source in totalPrice and the skipped availability
     * check.
     */
    val parkingData: ParkingQrServiceData? by lazy { this.arguments?.getSerializable(Navigation.DATA_KEY) as? ParkingQrServiceData }
    override val resId: Int = R.layout.fragment_buy_bottom
    override val viewModelClass = ParkingBuyBottomViewModel::class.java

    private val openCars: () -> Unit = {
        // The car list opens for editing, as from the car field's icon.
        binding?.carNumber?.let { DispatchingClickListener(it, 6).onClick(it) }
    }

    /**
     * Nullable, so every view access below goes through binding?. and does nothing while the view
     * is absent.
     */
    val binding: FragmentBuyBottomBinding? by FragmentViewBindingDelegate(this, FragmentBuyBottomBinding::class.java)

    /** Closes the full card list that the card picker opened, back to this screen. */
    val carsSelectionListener: () -> Unit = { activity?.supportFragmentManager?.popBackStack() }

    val durationAdapter: HourAdapter by lazy { HourAdapter() }
    val slotAdapter: ParkingDayPriceAdapter by lazy { ParkingDayPriceAdapter() }

    /**
     * The view model gets the same parkingData, so the fragment and its view model work from one
     * QR data object.
     */
    override val initViewModel: () -> ParkingBuyBottomViewModel = { ParkingBuyBottomViewModel(parkingQrServiceData = parkingData) }

    /**
     * Milliseconds, shared by the arrow rotation and the list height animation so both finish
     * together.
     */
    val animationDuration = 350L


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(Color.TRANSPARENT)
        // Embedded means hosted by a parent fragment: the round header and upper next button show
        // and the layout wraps its content. Standalone shows the spacer and bottom button, fills
        // the parent and gets a toolbar from provideToolbar.
        val isEmbedded = parentFragment != null
        binding?.apply { roundView.show(isEmbedded) }
        binding?.apply { parkingHeaderText.show(isEmbedded) }
        binding?.apply { addressSpacer.show(!isEmbedded) }
        binding?.apply { nextButton.show(isEmbedded) }
        binding?.apply { bottomNextButton.show(!isEmbedded) }
        binding?.apply { mainPaidParkingLayout.layoutParams?.height = if (isEmbedded) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT }

        if (parkingData != null) {
            // Counts as free when availableForPay is not true (null included) or the amount parses
            // to zero; e.g. amount "0" gives the free layout, while a null amount yields null, not
            // 0.0, so availability alone decides.
            val isNotAvailable = parkingData?.availableForPay != true || parkingData?.amount?.toDoubleOrZero() == 0.0
            binding?.apply { mainPaidParkingLayout.show(!isNotAvailable) }
            binding?.apply { mainFreeParkingLayout.show(isNotAvailable) }
            if (isNotAvailable) {
                binding?.apply {
                    bottomNextButton.setStateValue(getString(R.string.core_understand))
                }
            }
        }

        binding?.apply { durationList.adapter = durationAdapter }
        binding?.apply { priceList.adapter = slotAdapter }
        binding?.apply {
            nextButton.setOnClickListener {
                navigateBack()
            }
        }
        if (parkingData != null) {
            // Same rule as above, so the bottom button closes the screen exactly when the free
            // layout is shown.
            val isNotAvailable = parkingData?.availableForPay != true || parkingData?.amount?.toDoubleOrZero() == 0.0
            val onClick: (View) -> Unit =
                if (isNotAvailable) {
                    {
                        navigateBack()
                    }
                } else {
                    {
                        // The selected hours, car and card go to the confirmation.
                        ParkingBuyBottomAction(this@ParkingBuyBottomFragment, 2).invoke(it)
                    }
                }
            binding?.apply {
                bottomNextButton.setOnClickListener(onClick)
            }
        }
        binding?.apply {
            expandTimeIcon.setOnClickListener {
                // The flag flips first because rotateArrow and animateContainerHeight both read it
                // to pick their targets.
                slotAdapter.isLoaded = !slotAdapter.isLoaded
                rotateArrow(animationDuration)
                animateContainerHeight(animationDuration)
            }
        }
        binding?.apply {
            navigateButton.setOnClickListener {
                requireContext().apply {
                    // Builds a directions URI with the place's latitude and longitude as
                    // destination; without parkingInfo the string template writes the text null
                    // for both.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://maps.google.com/?daddr=${parkingInfo?.parkingPlace?.latitude},${parkingInfo?.parkingPlace?.longitude}"))
                    // When no installed activity resolves the intent, the package is set to the
                    // Google Maps app before starting; when one resolves, the intent starts
                    // unchanged.
                    packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) ?: kotlin.run {
                        val mapPackage = "com.google.android.apps.maps"
                        intent.setPackage(mapPackage)
                    }
                    startActivity(intent)
                }
            }
        }
        binding?.apply {
            parkingButton.setOnClickListener {
                ParkingBuyBottomAction(this@ParkingBuyBottomFragment, 2).invoke(it)
            }
        }

        // Each duration pick recomputes the total from the adapter's selected position.
        durationAdapter.onItemSelected = {
            updatePrice(durationAdapter.selectedPosition)
        }

        binding?.apply {
            // Swallows taps on the paid parking card
            mainPaidParkingLayout.setOnClickListener { }
        }

        binding?.apply {
            cardsView.setup {
                ParkingBuyBottomAction(this@ParkingBuyBottomFragment, 1).invoke(this)
            }
        }
        binding?.apply {
            // Accepts 2 to 15 of the listed letters, digits and hyphens, agreeing with maxLength
            // below; the pattern is anchored only at its end.
            carNumber.regex = ("[a-zA-Z\u0430-\u044f\u0410-\u042f\u0406\u0407\u0404\u0490\u0491\u0456\u0457\u04540-9-]{2,15}$")
        }
        binding?.apply {
            carNumber.maxLength = 15
        }
        binding?.apply {
            carNumber.errorMessage = getString(R.string.parking_wrong_car_number)
        }
        binding?.apply {
            carNumber.placeholder = "AE2023\u0412\u0422"
        }
    }

    override fun observeLiveData() {
        super.observeLiveData()

        observe(viewModel.carsData) {
            binding?.apply {
                // The listener is set on each emission, so the car field opens the list only after
                // cars have loaded once.
                carNumber.setOnClickListener { openCars() }
            }
            binding?.apply {
                // The first car is preselected, or an empty value when the list is empty.
                carNumber.selectedCar = it.firstOrNull().orEmpty()
            }
        }

        observe(viewModel.qrData) {
            // The place of the QR code: its address, cars and price on the screen.
            if (it != null) ParkingBuyBottomAction(this, 0).invoke(it)
            binding?.apply {
                // A null amount fills the formatted string with an empty value.
                totalPriceText.text = getString(R.string.core_format_uah, it?.amount ?: "")
            }
            // The QR data names the place; its details come from the loaded places.
            parkingInfo = viewModel.findPlace(it?.idParking)?.let { place -> ParkingPojo(place) }
            // Days are ordered by numeric id, e.g. ids "3", "1", "2" give 1, 2, 3; null ids sort
            // first, and the adapter gets a new ArrayList of the result.
            val sortedCommissions = parkingInfo?.parkingPlace?.commissionDataList?.sortedBy { it?.daysOfTheWeekId?.toInt() }
            sortedCommissions?.let {
                slotAdapter.days = ArrayList(it)
            }
        }
    }

    override fun onNavigationResult(navResult: NavResult) {
        // Only results with request id "car" are handled. A removed car reloads the car list
        // through the view model; any other car result puts its number into the field.
        if (navResult.requestId == "car") {
            val car = navResult.result as EditCarModel
            if (car.remove) {
                viewModel.loadCar()
                return
            }
            binding?.apply { carNumber.selectedCar = car.number }
        }
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider? {
        // Embedded use leaves the toolbar to the parent by returning null.
        return if (parentFragment != null) {
            null
        } else {
            StandardToolbarCoordinator(R.string.parking_title)
        }
    }

    /**
     * Returns true when there is no tariff for today or the current time is outside
     * today's working hours.
     */
    fun isParkingClosed(place: ParkingPlace?): Boolean {
        val today = B4.b()
        // Today's tariff is the first entry whose daysOfTheWeekId text equals B4.b() as a string,
        // whereas totalPrice compares the same ids as integers.
        val todayCommission = place?.commissionDataList?.firstOrNull { it?.daysOfTheWeekId == today.toString() }
        if (todayCommission != null) {
            // Today's date is joined with each tariff time and parsed back, so the DateFormats
            // patterns must agree with the tariff time strings.
            val date = DateFormats.dateFormat.format(Calendar.getInstance().time)
            val start = "$date ${todayCommission.timeStart}"
            val end = "$date ${todayCommission.timeEnd}"
            // Both comparisons are strict, so a time exactly at timeStart or timeEnd counts as
            // closed. Both times are set on today's date, so a timeEnd earlier than timeStart
            // never gives an open result.
            return !(Calendar.getInstance().time.after(DateFormats.dateTimeFormat.parse(start))
                    && Calendar.getInstance().time.before(DateFormats.dateTimeFormat.parse(end)))
        }
        // A null place or list, or no entry for today, counts as closed.
        return true
    }

    fun updatePrice(pos: Int) {
        // A null total leaves the previous text in place.
        totalPrice(pos)?.let { total ->
            // Formatted as a Double, e.g. 2 hours at "15" gives "30.0 UAH".
            binding?.apply { totalPriceText.text = "$total UAH" }
        }
    }

    /**
     * The price of the hours at [pos]: their count times the hourly amount, null without one. Standalone use (no
     * parkingData) takes today's costPerHour from the loaded place, and QR use takes the fixed amount from the arguments.
     */
    fun totalPrice(pos: Int): Double? {
        val amount = if (parkingData == null) {
            ((parkingInfo?.parkingPlace?.commissionDataList?.firstOrNull { it?.daysOfTheWeekId?.toInt() == B4.b() })?.costPerHour)
        } else parkingData?.amount
        // pos must be an index into durationAdapter.hours; e.g. 3 hours with amount "20" gives
        // 60.0.
        return amount?.let { durationAdapter.hours[pos].toDouble() * it.toDoubleOrZero() }
    }

    /**
     * Switches from price selection to the pay layout and refreshes the total so it matches the
     * current duration.
     */
    fun updateViewsVisibility() {
        binding?.priceLayout?.gone()
        binding?.buttonLayout?.gone()
        binding?.payLayout?.show()
        updatePrice(durationAdapter.selectedPosition)
    }

    fun rotateArrow(duration: Long) {
        // The rotation target is absolute, so repeated taps during an animation still end at 180
        // when expanded and 0 when collapsed.
        val targetRotation = if (slotAdapter.isLoaded) 180 else 0
        binding?.expandTimeIcon?.animate()?.rotation(targetRotation.toFloat())?.setDuration(duration)
            ?.setInterpolator(AccelerateDecelerateInterpolator())
            ?.start()
    }

    fun animateContainerHeight(duration: Long) {
        val fromHeight: Int
        val toHeight: Int
        // Expanding grows the list from 32 dp to its full counted height. Collapsing shrinks it
        // from its current height to 32 dp, so a collapse during an expansion starts from wherever
        // the list is.
        if (slotAdapter.isLoaded) {
            fromHeight = 32.dpToPx
            toHeight = binding?.priceList?.getCountedMeasuredHeight() ?: 0
        } else {
            fromHeight = binding?.priceList?.height ?: 0
            toHeight = 32.dpToPx
        }

        val animator = ValueAnimator.ofInt(fromHeight, toHeight).apply {
            this.duration = duration
            addUpdateListener {
                val value = it.animatedValue as Int
                // Every frame writes the animated value into the list's layout height.
                binding?.priceList?.updateLayoutParams<ViewGroup.LayoutParams> {
                    height = value
                }
            }
        }
        animator.start()
    }

    /**
     * A card passes only when every check holds: product not among the expired codes, currency
     * UAH, product not TEK, no restriction, payment available, not a sealed envelope and not a
     * KDVC product. Failing any one excludes the card.
     */
    class PaymentFilterBean : CardsComponentViewState.FilterPredicate<Card>, Serializable {
        override fun filter(item: Card): Boolean =
            !CardStatusCodes.expiredCodes.contains(item.product)
                    && item.currency == "UAH"
                    && item.product != "TEK"
                    && !item.isHasRestriction
                    && item.isPayAvailable
                    && !checkSealEnvelope(item)
                    && !checkCardERestore(item)

        private fun checkCardERestore(card: Card): Boolean = card.product == "KDVC"

        /**
         * An envelope card is excluded only when it is also sealed; an unsealed envelope still
         * passes.
         */
        private fun checkSealEnvelope(card: Card): Boolean = card.isEnvelope && card.isSealed
    }

}
