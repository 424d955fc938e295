/*
 * Draws one month as a grid of six Monday-first week rows and lets the user tap a day. bind stores
 * the preselected day and starts a Calendar on the 1st of the month. fillWeek then walks each
 * row's seven columns and advances that one shared calendar by a day per filled cell, so the rows
 * must be filled in order. setDate paints every cell as blank, disabled when presenter.validate
 * rejects the date, clickable, marked as today, or circled when it matches selectedDay. A tap goes
 * through selectDay, which records the day and passes year, month and day to onDaySelection.
 */
package dynamic.components.elements.date

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import dynamic.components.R
import dynamic.components.utils.StyleUtils
import java.util.Calendar
import ua.renlalix.pbthemes.ThemeUtilsPb

class DatePickerMonth(
        private val context: Context,
        private val presenter: DateComponentContract.Presenter,
        private val onDaySelection: ((year: Int, month: Int, dayOfMonth: Int) -> Unit)? = null
) {

    /**
     * Inflated without a parent, so the layout params are set explicitly in init.
     */
    val view = LayoutInflater.from(context).inflate(R.layout.dc_date_picker_month, null, false)

    /**
     * Six rows cover the widest case: a 31-day month whose 1st is a Sunday fills only the last
     * column of row one, days 2-29 in rows two to five, and days 30-31 in row six.
     */
    private val weeks = intArrayOf(R.id.fb_week1, R.id.fb_week2, R.id.fb_week3, R.id.fb_week4, R.id.fb_week5, R.id.fb_week6)

    private var selectedDay: Int? = null

    /**
     * One slot per day of the month, with day 1 at index 0.
     */
    private val dateViews = arrayOfNulls<View?>(31)
    /**
     * Oval filled with the primary color, shared as the background of the selected day.
     */
    private val circle = GradientDrawable()

    /**
     * Today is read once when the object is built and is not refreshed later.
     */
    private val nowYear = Calendar.getInstance().get(Calendar.YEAR)
    private val nowMonth = Calendar.getInstance().get(Calendar.MONTH)
    private val nowDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

    init {
        circle.shape = GradientDrawable.OVAL
        circle.setColor(ThemeUtilsPb.getColorByAttr(context, R.attr.pb_primaryColor_attr))
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun fillWeek(view: View, calendar: Calendar, weekR: Int, year: Int, month: Int) {
        val week = view.findViewById<ViewGroup>(weekR)
        val days = intArrayOf(R.id.tv_Mon, R.id.tv_Tue, R.id.tv_Wen, R.id.tv_Thu, R.id.tv_Fri, R.id.tv_Sat, R.id.tv_Sun)
        days.forEachIndexed { index, day ->
            val dayOfMonth = if (calendar[Calendar.MONTH] == month && equalDayOfWeek(calendar[Calendar.DAY_OF_WEEK], index)) {
                calendar[Calendar.DAY_OF_MONTH].also { calendar.add(Calendar.DAY_OF_MONTH, 1) }
            } else null
            setDate(week, day, year, month, dayOfMonth)
        }
    }

    private fun selectDay(year: Int, month: Int, day: Int) {
        // Only stores the day; no view changes until setDate runs again on the next bind.
        if (selectedDay != day) {
            selectedDay = day
        }
        onDaySelection?.invoke(year, month, day)
    }

    private fun setDate(week: ViewGroup, day: Int, year: Int, month: Int, dayOfMonth: Int?) {
        val viewDay = week.findViewById<View>(day)
        // Reset first, because the same cell views are reused on every bind.
        viewDay.background = null
        viewDay.setOnClickListener(null)
        val text = viewDay.findViewById<TextView>(R.id.tv_date)

        val textColor = ThemeUtilsPb.getColorByAttr(text.context, R.attr.pb_primaryTextColor_attr)

        text.setTextColor(textColor)
        text.typeface = StyleUtils.Font.regular.getTypeface(text.context)

        val valid = if (dayOfMonth != null) Calendar.getInstance().apply { set(year, month, dayOfMonth) }.let { presenter.validate(it.time) } else false
        text.text = dayOfMonth?.toString()
        if (dayOfMonth != null) {
            dateViews[dayOfMonth - 1] = viewDay
            if (valid) {
                var color = ThemeUtilsPb.getColorByAttr(context, R.attr.pb_primaryTextColor_attr)
                if (selectedDay != dayOfMonth) {
                    viewDay.setOnClickListener { selectDay(year, month, dayOfMonth) }
                    if (year == nowYear && month == nowMonth && dayOfMonth == nowDay) {
                        color = ThemeUtilsPb.getColorByAttr(context, R.attr.pb_primaryColor_attr)
                        text.typeface = StyleUtils.Font.medium.getTypeface(context)
                    }
                } else {
                    viewDay.setOnClickListener(null)
                    viewDay.background = circle
                    color = ThemeUtilsPb.getColorByAttr(context, R.attr.dynamic_components_PrimaryTextColorDark_attr)
                    text.typeface = StyleUtils.Font.medium.getTypeface(context)
                }
                text.setTextColor(color)
            } else {
                text.setTextColor(ThemeUtilsPb.getColorByAttr(context, R.attr.pb_disabledTextColor_attr))
                text.isClickable = false
            }
        }
    }

    fun bind(year: Int, month: Int, selectedDay: Int? = null) {
        this.selectedDay = selectedDay
        val calendar = Calendar.getInstance().apply {
            set(year, month, 1)
        }
        for (weekRes in weeks) {
            fillWeek(view, calendar, weekRes, year, month)
        }
    }
}

// index counts the columns of a week starting from Monday
internal fun equalDayOfWeek(dayOfWeek: Int, index: Int) = when (dayOfWeek) {
    Calendar.MONDAY -> index == 0
    Calendar.TUESDAY -> index == 1
    Calendar.WEDNESDAY -> index == 2
    Calendar.THURSDAY -> index == 3
    Calendar.FRIDAY -> index == 4
    Calendar.SATURDAY -> index == 5
    Calendar.SUNDAY -> index == 6
    else -> false
}
