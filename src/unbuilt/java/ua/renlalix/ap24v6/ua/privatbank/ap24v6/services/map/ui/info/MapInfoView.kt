/*
 * A LinearLayout that shows one branch item: its address, weekly hours, working status, break
 * time, distance from the last known location, a list of services, and time left until closing.
 * Assigning infoItem calls updateViews. That method swaps the skeleton for the main content and
 * runs the binding steps in a fixed order. The navigation button opens a geo: VIEW intent built
 * from the item's position. Closing time comes from parsing "HH:mm" text with one SimpleDateFormat
 * that the companion object shares across every instance.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.ui.info

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.android.synthetic.main.view_info_item_map.view.*
import ua.renlalix.ap24.R
import ua.renlalix.ap24.beta.utils.DebugLog
import ua.renlalix.ap24.beta.views.gone
import ua.renlalix.ap24.beta.views.setRoundedBackground
import ua.renlalix.ap24v6.services.map.ui.info.ServiceAdapter
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.utils.DistanceFormatter
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.model.branch.BranchItem
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.model.branch.WorkSchedule
import ua.renlalix.core.utils.visible
import ua.renlalix.p24core.utils.LocaleSettings
import lib.base.resources.ResourceCompat
import lib.base.core.location.LocationProvider

class MapInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Created on first use, in init, when it is attached to rvServices; updateViews later replaces
     * its contents through submitList.
     */
    private val adapter: ServiceAdapter by lazy {
        ServiceAdapter()
    }

    /**
     * Every assignment re-binds, including null, which brings back the skeleton.
     */
    var infoItem: BranchItem? = null
        set(value) {
            field = value
            updateViews()
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_info_item_map, this)
        rvServices.adapter = adapter
        rvServices.isNestedScrollingEnabled = false
        bNavigation.setOnClickListener {
            // Without a position the click does nothing.
            val location = infoItem?.position ?: return@setOnClickListener
            val intent = Intent(Intent.ACTION_VIEW).apply {
                // The same latitude and longitude fill both the geo point and the q query.
                data = Uri.parse(
                    String.format(
                        "geo:%s,%s?q=%s,%s",
                        location.latitude,
                        location.longitude,
                        location.latitude,
                        location.longitude
                    )
                )
            }
            context.startActivity(intent)
        }
        // An empty listener still makes the root clickable, so taps on the card are handled here.
        llRoot.setOnClickListener {}
    }

    private fun setTextOrDefault(
        value: String?,
        defaultValue: String?,
        hasValue: Boolean,
        tView: AppCompatTextView
    ) {
        // When hasValue is false the default text is shown even if value is non-null.
        tView.text = if (hasValue.not()) defaultValue else value
    }

    private fun bindInfoItem(item: BranchItem) {
        val workSchedule = item.workSchedule
        tvWorkDayTime.text = workSchedule.workDays
        val saturdayValue = workSchedule.saturday
        val sundayValue = workSchedule.sunday
        val defaultValue = context.getString(R.string.map_holiday_not_work)
        setTextOrDefault(
            saturdayValue,
            defaultValue,
            workSchedule.isSaturdayWorking,
            tvSaturdayTime
        )
        setTextOrDefault(
            sundayValue,
            defaultValue,
            workSchedule.isSundayWorking,
            tvSundayTime
        )
        // This compares ignoring case, and it also matches when both are null. For example,
        // "10:00-16:00" on both days collapses into one holiday row. That row shows the Saturday
        // text if either day is working.
        if (workSchedule.sunday.equals(workSchedule.saturday, true)) {
            tvSaturday.gone()
            tvSunday.gone()
            tvSaturdayTime.gone()
            tvSundayTime.gone()
            tvHolidayTime.visible()
            tvHoliday.visible()
            setTextOrDefault(
                saturdayValue,
                defaultValue,
                workSchedule.isSaturdayWorking || workSchedule.isSundayWorking,
                tvHolidayTime
            )
        } else {
            tvSaturday.visible()
            tvSunday.visible()
            tvSaturdayTime.visible()
            tvSundayTime.visible()
            tvHolidayTime.gone()
            tvHoliday.gone()
        }

        tvStatusWork.setText(
            if (item.isWorking) R.string.map_working
            else R.string.map_not_working
        )
        // The colour comes from a theme attribute: primary while working, error otherwise.
        tvStatusWork.setTextColor(
            context?.let {
                ResourceCompat.resolveColorAttr(
                    it,
                    if (item.isWorking) R.attr.pb_primaryColor_attr
                    else R.attr.pb_errorColor_attr
                )
            }!!
        )
        // The background is the same hue at low alpha, with a 16 corner value.
        tvStatusWork.setRoundedBackground(getTintColor(item.isWorking), 16)
        // The break rows appear only for a working branch.
        tvBreak.visible(item.isWorking)
        tvBreakTime.visible(item.isWorking)
    }

    private fun bindBreakTime(workSchedule: WorkSchedule) {
        // Calendar.SUNDAY and Calendar.SATURDAY pick the weekend entries of the break schedule
        // passed in; any other day uses workDays.
        val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        val currentWorkTime = when (currentDay) {
            Calendar.SUNDAY -> workSchedule.sunday
            Calendar.SATURDAY -> workSchedule.saturday
            else -> workSchedule.workDays
        }
        // A value with at least one digit counts as a break time. Null or digit-free text falls
        // back to the "without pause" string.
        val pauseTimeText =
            if (currentWorkTime?.any { it.isDigit() } == true) currentWorkTime
            else context.getString(R.string.map_with_out_pause)
        tvBreakTime.text = pauseTimeText
    }


    private fun getTintColor(isActive: Boolean): Int {
        val color = ResourceCompat.resolveColorAttr(
            context,
            if (isActive) R.attr.pb_primaryColor_attr else R.attr.pb_primaryTextColor_attr
        )
        // An alpha of 32 out of 255 gives roughly 12.5% opacity.
        val a = 32
        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)
        return Color.argb(a, r, g, b)
    }


    private fun updateViews() {
        val infoItem = infoItem
        // The skeleton and the main layout are mutually exclusive, keyed on whether an item is
        // set.
        viewSkeleton.visible(infoItem == null)
        llMain.visible(infoItem != null)
        if (infoItem != null) {
            tvAddress.text = infoItem.address
            bindInfoItem(infoItem)
            bindBreakTime(infoItem.breakSchedule)
            updateDistance()
            adapter.submitList(infoItem.services)
            tvLocation.text = infoItem.locationName
            updateClosedTime()
        }
    }

    private fun updateDistance() {
        // A last-known latitude of exactly 0.0 is treated as no location, and the distance is
        // hidden.
        if (LocationProvider.getLastLocation().latitude != 0.0) {
            val distance = DistanceFormatter.calculateDistance(
                LocationProvider.getLastLocation(),
                infoItem?.position
            )
            tvDistance.text = DistanceFormatter.format(distance, context)
            tvDistance.visible()
        } else tvDistance.gone()

    }

    fun formatDuration(
        hoursUntilWork: Int,
        minutesUntilWork: Int
    ): String {
        // Each part is a plural string only when its count is positive. For example, (2, 0) gives
        // the hour text plus an empty minute text.
        val hourText = when {
            hoursUntilWork > 0 ->
                resources.getQuantityString(
                    R.plurals.plurals_hour_format,
                    hoursUntilWork,
                    hoursUntilWork
                )

            else -> ""
        }

        val minuteText = when {
            minutesUntilWork > 0 ->
                resources.getQuantityString(
                    R.plurals.plurals_minutes_format,
                    minutesUntilWork,
                    minutesUntilWork
                )

            else -> ""
        }

        // The space is always inserted, so trim removes it when one side is empty. (0, 0) returns
        // "".
        val combinedText = "$hourText $minuteText"
        DebugLog.log("map_info_$combinedText")
        return combinedText.trim()
    }

    /**
     * The address moves into tvLocation and tvAddress is hidden, replacing the locationName set by
     * updateViews.
     */
    fun bindLocation() {
        tvLocation.text = infoItem?.address
        tvLocation.visible()
        tvAddress.gone()
    }

    fun setBranchSkeletonVisible(visible: Boolean) {
        llBranchSkeleton.visible(visible)
    }

    fun updateClosedTime() {
        // The label shows only when isWorking is true. A null item passes the next check but
        // returns at the schedule lookup.
        tvClosedTime.visible(infoItem?.isWorking == true)
        if (infoItem?.isWorking == false)
            return
        val workSchedule = infoItem?.workSchedule ?: return
        val workDay = Calendar.getInstance()
        val day = workDay.get(Calendar.DAY_OF_WEEK)
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. The first five characters of the
        // day's schedule are read as "HH:mm". A non-working weekend day yields "", and a missing
        // schedule yields null.
        val time = when {
            day in 2..6 -> workSchedule.workDays?.take(5)

            day == 7 && workSchedule.isSaturdayWorking ->
                workSchedule.saturday?.take(5)

            day == 1 && workSchedule.isSundayWorking ->
                workSchedule.sunday?.take(5)

            else -> ""
        }
        try {
            // An empty or null time makes parse throw. The catch logs it and leaves the previous
            // tvClosedTime text in place.
            val closedMilli = timeFormat.parse(time).time
            val currentTime = workDay.time
            // The current time goes through the same format and back, so both values carry only
            // the hour and minute on the same base day. Their difference is then just the gap in
            // time of day.
            val currentTimeDate =
                timeFormat.parse(timeFormat.format(currentTime)) // current time parse
            val duration = closedMilli - currentTimeDate.time
            // remaining time until closing, read back as hours and minutes
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
            // Reading the millisecond gap in a GMT calendar turns it into hours and minutes. For
            // example, 18:00 minus 16:35 is 5,100,000 ms, which reads as hour 1, minute 25.
            calendar.timeInMillis = duration.toLong()
            // These are Calendar field indices, not values; calendar[...] reads the fields on the
            // next line.
            val minutesUntilWork = Calendar.MINUTE
            val hoursUntilWork = Calendar.HOUR_OF_DAY
            val workTime = formatDuration(calendar[hoursUntilWork], calendar[minutesUntilWork])
            tvClosedTime.text =
                String.format(context.getString(R.string.map_close_time), workTime)
        } catch (e: Exception) {
            DebugLog.logException(e)
        }
    }

    companion object {
        /**
         * The pattern uses 24-hour hours and minutes, and the locale comes from LocaleSettings'
         * language code.
         */
        private val timeFormat = SimpleDateFormat(
            "HH:mm",
            Locale(LocaleSettings.getLanguageCode())
        )
    }
}
