/*
 * Shows the details of one archived parking session or subscription and lets the user continue or
 * prolong it. The input item builds the view model and is the fallback for the info rows. The view
 * model's live data drives everything else: `initData` sets the title, builds the key/value rows
 * and wires the buttons. `parkingNameData` adds the parking name to the same shared `details` map,
 * whichever of the two arrives first. `updateTimeLeft` then shows the remaining time and picks the
 * warning or normal style.
 */
package ua.renlalix.ap24v6.services.parking.archive

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.google.android.gms.internal.mlkit_vision_common.B4
import com.google.android.gms.internal.mlkit_vision_common.X3
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.ServerTimeSync
import ua.renlalix.ap24v6.databinding.FragmentDetailParkingArchiveBinding
import ua.renlalix.ap24v6.services.parking.ParkingNav
import ua.renlalix.ap24v6.services.parking.main.ui.HourAdapter
import ua.renlalix.ap24v6.services.parking.main.utils.DateFormats
import ua.renlalix.ap24v6.services.wallet_add_card.otherbank.KeyValueAdapter
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.SlideHorizontalAnim
import ua.renlalix.core.navigation.navigate
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.toolbar.WideToolbarCoordinator
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.setShapeRoundedCorners
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.cards.FilterConfig
import ua.renlalix.p24core.cards.models.CardStatusCodes
import ua.renlalix.pbthemes.ThemeUtilsPb
import unnamed.FragmentViewBindingDelegate
import dynamic.components.elements.cards.FilterBean

class ParkingArchiveDetailFragment : BaseFragment<ParkingArchiveDetailViewModel>() {
    /**
     * Lazily read input model; it is passed to the view model and reused by `parkingNameData` when
     * no rows exist yet.
     */
    private val detailState: ParkingItem by lazy { getInputModel<ParkingItem>() }

    private val infoAdapter: KeyValueAdapter by lazy { KeyValueAdapter() }
    private val parkingAdapter: HourAdapter by lazy { HourAdapter() }

    override val viewModelClass: Class<ParkingArchiveDetailViewModel>
        get() = ParkingArchiveDetailViewModel::class.java

    override fun provideToolbar(): ToolbarCoordinatorProvider {
        return WideToolbarCoordinator(
            ThemeUtilsPb.getColorCompat(requireContext(), R.color.service_color_auto)
        ).apply {
            logoIcon(ThemeUtilsPb.getDrawableCompat(requireContext(), R.drawable.ic_service_parking), false)
        }
    }

    override val initViewModel: () -> ParkingArchiveDetailViewModel
        get() = {
            ParkingArchiveDetailViewModel(parking = detailState)
        }

    override val resId: Int
        get() = R.layout.fragment_detail_parking_archive

    /**
     * Toolbar back and the system back callback registered in `onCreate` both end in
     * `viewModel.onBackPressed`.
     */
    override fun navigateBack() {
        viewModel.onBackPressed()
    }

    override fun observeLiveData() {
        super.observeLiveData()
        viewModel.let {
            observe(it.initData) { item ->
                (toolbarCoordinator as WideToolbarCoordinator).title(
                    if (item!! is Abonement) {
                        R.string.parking_abonement
                    } else {
                        R.string.parking_title
                    }
                )
                // Rows are rebuilt from scratch on each emission, so a name received earlier is
                // put back from `parkingName`.
                details = buildDetails(item)
                parkingName?.let { details[getString(R.string.parking_address_parking)] = it }
                infoAdapter.items = details
                infoAdapter.notifyDataSetChanged()
                updateTimeLeft(item)
                // The listener is replaced on each emission and captures the latest item, plus the
                // card and hour selected at click time.
                binding?.bNext?.setOnClickListener {
                    viewModel.onClickContinueParking(
                        item, binding?.cardsView?.selectedCard, parkingAdapter.selectedPosition
                    )
                }
                binding?.bNextSub?.setOnClickListener { openAbonement() }
                // Changing the hour only notifies the view model; the adapter keeps
                // `selectedPosition` for the continue click.
                parkingAdapter.onItemSelected = { hour ->
                    viewModel.onChangeTime(hour)
                }
            }
            observe(it.updateTimerData) { item -> updateTimeLeft(item!!) }
            observe(it.priceData) { price -> binding?.tvPrice?.text = price }
            observe(it.parkingNameData) { name ->
                if (name.isNullOrEmpty()) {
                    return@observe
                }
                parkingName = name

                // The name can arrive before `initData`, so the rows are first built from the
                // input item.
                if (details.isEmpty()) {
                    details = buildDetails(detailState)
                }
                // For hourly parking this key already holds the address, and `LinkedHashMap`
                // replaces the value in place; for a subscription the name is appended as the last
                // row.
                details[getString(R.string.parking_address_parking)] = name

                infoAdapter.items = details
                infoAdapter.notifyDataSetChanged()
            }
            observe(it.openMainParkingData) {
                // Goes to `ParkingNav.parking_home` with `popToInclusive` set and a horizontal
                // slide.
                X3.b(this@ParkingArchiveDetailFragment).navigate(
                    ParkingNav.parking_home,
                    config = Config(popToInclusive = true),
                    animation = SlideHorizontalAnim
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle, so it stops intercepting back once
        // the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.onBackPressed()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarBehaviour({ requireActivity().window.statusBarColor = ThemeUtilsPb.getColorCompat(this@ParkingArchiveDetailFragment.requireContext(), R.color.screen_bg)!! })
        // Card selection is limited by a filter built from the currency list ["UAH"] and the
        // expired status codes; dialogs open in `mainFrame`.
        binding?.cardsView?.setup {
            setFilterConfig(
                FilterConfig(
                    FilterBean(listOf("UAH"), true),
                    FilterBean(CardStatusCodes.expiredCodes as List<String>, false)
                )
            )

            createDialogBuilder(this@ParkingArchiveDetailFragment, R.id.mainFrame)
        }

        binding?.rvKeyValue?.setAdapter(infoAdapter)
        binding?.rvDuration?.setAdapter(parkingAdapter)
        binding?.bNextSub?.setIcon(
            context?.let { ThemeUtilsPb.getDrawableCompat(it, R.drawable.ic_abonement_parking_white) }
        )
        // Called last, once the adapters and card view are set up.
        viewModel.onViewCreated()
    }

    private fun openAbonement() {
        // The subscription is prolonged on its own screen.
        viewModel.onClickContinueSubs()
    }


    /**
     * Shared by the `initData` and `parkingNameData` observers; insertion order is the on-screen
     * row order.
     */
    private var details = LinkedHashMap<String, CharSequence?>()

    /**
     * Cached so a later rebuild in `initData` keeps the name.
     */
    private var parkingName: CharSequence? = null

    /**
     * Builds the rows in display order: a subscription gets type and city, other items get the
     * address. All items then get car number and purchase date, plus the activation date for
     * future items.
     */
    private fun buildDetails(item: ParkingItem): LinkedHashMap<String, CharSequence?> {
        return linkedMapOf<String, CharSequence?>().also { map ->
            if (item is Abonement) {
                val zoneName = StringBuilder("")
                item.parkingZone?.forEach {
                    zoneName.append(it.parkingZoneName + ", ")
                }
                zoneName.append(item.typeName)
                // Example: zones "A", "B" and type "Month" give "A, B, Month" (length 11); the
                // bold span runs from 0 to 11 - 5 = 6, covering "A, B, ".
                val type = SpannableString(zoneName.toString())
                // zone names are bold, the subscription type stays regular
                type.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    zoneName.length - item.typeName.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                map[getString(R.string.parking_type_subsribe)] = type.trim()
                map[getString(R.string.parking_city_subsribe)] = item.city
            } else {
                map[getString(R.string.parking_address_parking)] = item.address
            }
            map[getString(R.string.parking_number_auto)] = item.carNumber
            map[getString(R.string.parking_date_buy)] = item.paymentDateTime
            if (item.isFuture()) {
                map[getString(R.string.parking_activation_date)] = item.startDateTime
            }
        }
    }


    /**
     * Future items hide both the time and pay blocks and stop there. Otherwise the time-left text
     * is filled in and the style and buttons are chosen from the remaining time.
     */
    private fun updateTimeLeft(item: ParkingItem) {
        if (item.isFuture()) {
            binding?.llTime?.gone()
            binding?.llPay?.gone()
            return
        } else {
            binding?.llTime?.show()
            binding?.tvTimeLeft?.let { tv ->
                val format = getString(R.string.parking_time_left_archive)
                // Remaining time runs from the synced server date to `stopDateTime`, parsed with
                // the seconds format.
                val left = B4.a(
                    ServerTimeSync.serverDate,
                    DateFormats.dateTimeSecondsFormat.parse(item.stopDateTime)!!
                )
                val days = left.day.toInt()
                val hours = left.hours.toInt()
                val minutes = left.minutes.toInt()
                // Zero parts become empty strings. Only the outer spaces are trimmed: 0 days, 2
                // hours and 0 minutes leave just the hour text, but 1 day, 0 hours and 3 minutes
                // keep two spaces inside.
                val dayText = if (days > 0) {
                    resources.getQuantityString(R.plurals.parking_day, days, days)
                } else {
                    ""
                }
                val hourText = if (hours > 0) {
                    resources.getQuantityString(R.plurals.plurals_hour_format, hours, hours)
                } else {
                    ""
                }
                val minuteText = if (minutes > 0) {
                    resources.getQuantityString(R.plurals.plurals_minutes_format, minutes, minutes)
                } else {
                    ""
                }
                tv.text =
                    String.format(
                        format,
                        "$dayText $hourText $minuteText".trim()
                    )
            }

            // The style decision uses a second span measured from the Kyiv calendar time, not from
            // `serverDate`.
            val now = ServerTimeSync.getKievCalendar().time
            val diff = B4.a(now, DateFormats.dateTimeSecondsFormat.parse(item.stopDateTime))

            if (item is Abonement) {
                binding?.llPay?.gone()
                // Subscriptions turn to the warning style once the day count is 5 or less, e.g. 5
                // days 23 hours gives the warning.
                if (diff.day.toInt() > 5) {
                    showNormalStyle()
                } else {
                    showWarningStyle()
                }
                // The prolong-subscription button's visibility follows `isProlonged`, and the
                // hourly pay block stays hidden.
                binding?.bNextSub?.show(item.isProlonged)
            } else {
                binding?.bNextSub?.gone()
                binding?.llPay?.show(item.isProlonged)
                val hour = diff.hours.toInt()
                val minutes = diff.minutes.toInt()
                // Hourly parking turns to the warning style at 0 days, 0 hours and up to 5 minutes left.
                if (diff.day.toInt() < 1 && hour < 1 && minutes <= 5) {
                    showWarningStyle()
                } else {
                    showNormalStyle()
                }

            }
        }
    }

    /**
     * Warning colour for the text, plus its translucent variant as a background with corner radius
     * 4.
     */
    private fun showWarningStyle() {
        binding?.tvTimeLeft?.setTextColor(
            ThemeUtilsPb.getColorByAttr(requireContext(), R.attr.pb_warningColor_attr)
        )
        binding?.llTime?.setShapeRoundedCorners(
            R.attr.pb_warningColorAlpha_attr,
            4
        )
    }

    /**
     * Same layout as the warning style, but with the primary colour and primary background.
     */
    private fun showNormalStyle() {
        binding?.tvTimeLeft?.setTextColor(
            ThemeUtilsPb.getColorByAttr(requireContext(), R.attr.pb_primaryColor_attr)
        )
        binding?.llTime?.setShapeRoundedCorners(
            dynamic.components.R.attr.pb_primaryBackgroundColor_attr,
            4
        )
    }

    /**
     * The view binding may be null, which is why every access above uses `?.`.
     */
    val binding by FragmentViewBindingDelegate(this, FragmentDetailParkingArchiveBinding::class.java)
}
