/*
 * Draws one parking or abonement card, rebuilding its whole look each time parking is assigned.
 * The setter picks colours based on whether the item has not started yet and whether the dark
 * theme is on, and picks the title by item type. It then fills in the days, hours and minutes
 * between server time and the stop time; an item that has not started shows dashes instead. The
 * view never redraws by itself, so callers refresh it by assigning parking again.
 */
package ua.renlalix.ap24v6.services.parking.archive

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.ServerTimeSync
import ua.renlalix.ap24v6.databinding.ViewParkingAbonementBinding
import ua.renlalix.ap24v6.services.parking.main.utils.DateFormats
import ua.renlalix.ap24v6.services.parking.main.utils.dif
import ua.renlalix.core.utils.createShapeRoundedCorners
import ua.renlalix.core.utils.createShapeRoundedCornersColor
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.utils.AppThemeManager
import ua.renlalix.pbthemes.ThemeUtilsPb

class ParkingAbonementView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr) {

    private val binding = ViewParkingAbonementBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Assigning null keeps the previous look, because the setter only redraws for a non-null item.
     */
    var parking: ParkingItem? = null
        set(value) {
            field = value
            with(binding) {
                value?.let { abonement ->
                    val isAbonement = abonement is Abonement
                    val isFuture = abonement.isFuture()
                    val isDark = AppThemeManager.isDarkTheme()
                    // A card that has not started uses the foreground colour with primary text. An
                    // active card uses the service colour with white text.
                    val backgroundDrawableId = if (isFuture) context.createShapeRoundedCorners(R.attr.pb_foregroundColor_attr, 8) else
                        context.createShapeRoundedCornersColor(ThemeUtilsPb.getColorCompat(context, R.color.service_color_auto), 8)
                    val titleAndSubtitleColor = if (isFuture) ThemeUtilsPb.getColorByAttr(context, R.attr.pb_primaryTextColor_attr)
                    else ThemeUtilsPb.getColorByAttr(context, R.attr.pb_whiteTextConstant_attr)

                    // The time badge has three looks: the background colour for a future card in
                    // the dark theme, the card colour for a future card otherwise, and white for
                    // an active card, whose digits then take the service colour.
                    val dayIconCornerColor = when {
                        isFuture && isDark -> context.createShapeRoundedCorners(R.attr.pb_backgroundColor_attr, 4)
                        isFuture -> context.createShapeRoundedCorners(dynamic.components.R.attr.pb_backgroundCardColor_attr, 4)
                        else -> context.createShapeRoundedCornersColor(
                            ThemeUtilsPb.getColorByAttr(context, R.attr.pb_whiteTextConstant_attr),
                            4
                        )
                    }

                    rlMain.background = backgroundDrawableId
                    tvTitle.setTextColor(titleAndSubtitleColor); tvSubTitle.setTextColor(titleAndSubtitleColor)
                    llTime.background = dayIconCornerColor
                    val dateElementTextColor = if (isFuture) ThemeUtilsPb.getColorByAttr(context, R.attr.pb_primaryTextColor_attr) else ThemeUtilsPb.getColorCompat(context, R.color.service_color_auto)

                    listOf(tvDays, tvDaySubTitle, tvDotDay, tvHours, tvHoursSubTitle, tvDotHour, tvMinutes, tvMinutesSubTitle).forEach { it.setTextColor(dateElementTextColor) }

                    tvTitle.setText(if (isAbonement) R.string.parking_abonement else R.string.parking_title)
                    tvSubTitle.text = abonement.carNumber

                    if (isFuture) {
                        listOf(tvDays, tvHours, tvMinutes).forEach { it.text = "--" }
                    } else {
                        val currentDate =
                            ServerTimeSync.serverDate
                        // Uses the same format and server clock as isExpired, so the countdown
                        // agrees with the list filter.
                        val expirationDate = DateFormats.dateTimeSecondsFormat.parse(abonement.stopDateTime)
                        // dif returns the gap as three numeric strings. Single-digit values are
                        // padded below, so 5 hours shows as "05" while 12 stays "12".
                        val (dif_days, dif_hours, dif_minutes) = currentDate dif expirationDate

                        // The days block is shown only for an abonement with at least one whole
                        // day left. For example, an abonement with 2 days left shows "02". A
                        // parking session, or an abonement with 0 days left, hides the block and
                        // shows only hours and minutes.
                        if (isAbonement && dif_days.toInt() > 0) {
                            llDays.show(); tvDotDay.show()
                            tvDays.text = if (dif_days.length == 1) "0$dif_days" else dif_days
                        } else {
                            llDays.gone(); tvDotDay.gone()
                            tvDays.text = if (dif_days.length == 1) "0$dif_days" else dif_days
                        }

                        tvHours.text = if (dif_hours.length == 1) "0$dif_hours" else dif_hours
                        tvMinutes.text = if (dif_minutes.length == 1) "0$dif_minutes" else dif_minutes
                    }
                }
            }
        }

    init {
        setOnClickListener { }
    }

}
