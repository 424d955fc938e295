/*
 * Shows a date chooser inside a bottom sheet. Its core is a vertical ViewPager2 whose pages are
 * consecutive months counted from January of minYear, backed by DatePickerAdapter. Nothing touches
 * views until the popup reports its view created. At that point onViewCreated looks up the views,
 * positions the pager at the initial month and wires the month and year headers to
 * RevolverSelector dialogs that move the pager. currentYear and currentMonth mirror the page on
 * screen: every page change rewrites them, and both selectors read them to compute jumps. A tapped
 * day is stored in the adapter, and the done button hands it to onDaySelection before dismissing.
 */
package dynamic.components.elements.date

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import dynamic.components.R
import dynamic.components.elements.button.ButtonComponentViewImpl

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.text.isNullOrBlank

import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.dependencyError
import ua.renlalix.core.utils.LanguageUtilP24Core
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.postOnGlobalLayoutChange
import ua.renlalix.pbthemes.ThemeUtilsPb

class DatePicker(
    private val context: Activity,
    private val popup: BottomSheetPopup,
    private val childPopupFactory: () -> BottomSheetPopup,
    private val presenter: DateComponentContract.Presenter,
    private val label: String?,
    private val year: Int,
    private val month: Int,
    private val day: Int? = null,
    private val onDaySelection: ((Date) -> Unit)? = null
) {
    /**
     * Bounds of the month range. Page 0 is January 1900, and the page count derived in
     * onViewCreated reaches January 2101.
     */
    private val minYear = 1900
    private val maxYear = 2100

    /**
     * Year and month of the page currently shown. They start from the constructor values and are
     * replaced by updateMonthYear on each page change.
     */
    private var currentYear = year
    private var currentMonth = month

    // The providing module is looked up eagerly; the dependency itself is created on first use.
    private val language: LanguageUtilP24Core by run {
        val typeHolder = TypeHolder(LanguageUtilP24Core::class, null)
        val neededModule = DI.modules.firstOrNull { it.contains(typeHolder) }
            ?: throw dependencyError(LanguageUtilP24Core::class.java)
        lazy { neededModule.getDependency(typeHolder) as LanguageUtilP24Core }
    }

    /**
     * Standalone month name pattern in the app language. Reading language here resolves the lazy
     * dependency during construction.
     */
    private val dateFormat = SimpleDateFormat("LLLL", Locale(language.getAppLanguage()))

    /**
     * Views exist only after the popup creates them, so all wiring waits for this callback.
     */
    init {
        popup.setOnViewCreatedListener { view ->
            onViewCreated(view)
        }
    }

    /**
     * Posted so the group has been laid out and its width is known. A month page is inflated
     * off-screen and measured at that exact width with free height. The group's height then
     * changes by the gap between that height and the pager's current height, e.g. a 300px pager
     * and a 420px month add 120px.
     */
    private fun calcHeight(group: ViewGroup, rv: ViewPager2) {
        group.post {
            val monthView = LayoutInflater.from(context).inflate(R.layout.dc_date_picker_month, group, false)
            monthView.measure(
                    View.MeasureSpec.makeMeasureSpec(group.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val monthHeight = monthView.measuredHeight
            val diff = monthHeight - rv.height
            val layoutParams = group.layoutParams.apply {
                height += diff
            }
            group.layoutParams = layoutParams
        }
    }

    private fun fillWeekdays(group: ViewGroup) {
        setupWeekday(group, R.id.tv_Mon, R.string.dc_monday)
        setupWeekday(group, R.id.tv_Tue, R.string.dc_tuesday)
        setupWeekday(group, R.id.tv_Wen, R.string.dc_wednesday)
        setupWeekday(group, R.id.tv_Thu, R.string.dc_thursday)
        setupWeekday(group, R.id.tv_Fri, R.string.dc_friday)
        setupWeekday(group, R.id.tv_Sat, R.string.dc_saturday)
        setupWeekday(group, R.id.tv_Sun, R.string.dc_sunday)
    }

    /**
     * Capitalises only the first character, because some locales give standalone month names in
     * lower case.
     */
    private fun getMonthName(calendar: Calendar): String {
        var name = dateFormat.format(calendar.time)
        name = name.replaceFirstChar { if (it.isLowerCase()) it.uppercase(Locale.getDefault()) else it.toString() }
        return name
    }

    /**
     * Walks month by month from January of minYear until the requested year and month match, and
     * returns the number of steps, e.g. March 1901 gives 14. Returns -1 when no step within the
     * adapter's size matches.
     */
    private fun getMonthPosition(adapter: DatePickerAdapter, year: Int, month: Int): Int {
        val calendar = Calendar.getInstance()
        calendar.set(minYear, 0, 1, 0, 0, 0)
        if (calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) == month) return 0
        for (i in 1..adapter.size + 1) {
            calendar.add(Calendar.MONTH, 1)
            if (calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) == month) return i
        }
        return -1
    }

    private fun onViewCreated(view: View) {
        val rv = view.findViewById<ViewPager2>(R.id.rv_months)
        val group = view.findViewById<ViewGroup>(R.id.l_month)
        val groupYear = view.findViewById<ViewGroup>(R.id.l_year)
        val labelView = view.findViewById<TextView>(R.id.tv_month)
        val labelViewYear = view.findViewById<TextView>(R.id.tv_year)
        val tvSelectedDate = view.findViewById<TextView>(R.id.tv_selected_date)
        val tvTitle = (view.rootView as ViewGroup).findViewById<TextView>(R.id.tvTitle)
        val btDone = view.findViewById<ButtonComponentViewImpl>(R.id.bt_done)
        val weekdaysLayout = view.findViewById<ViewGroup>(R.id.fb_weekdays)
        val yearMonthLayout = view.findViewById<View>(R.id.l_year_month) as ViewGroup
        // One page per month for 1900 through 2100 plus one extra: 1 + 201 * 12 = 2413 pages, the
        // last being January 2101.
        val size = 1 + (1 + maxYear -minYear) * 12
        val adapter = DatePickerAdapter(context, presenter, year, month, day, minYear, size) { date ->
            onDateSelected(tvSelectedDate, date, rv)
        }
        updateSelectedDateText(tvSelectedDate, presenter.getDate())
        setupPager(day, rv, adapter, group, groupYear, labelViewYear, labelView)
        calcHeight(yearMonthLayout, rv)
        fillWeekdays(weekdaysLayout)
        setupButtons(btDone) { onDateSelectionDone(adapter) }
        if (!label.isNullOrBlank()) tvTitle.apply {
            text = label
            // Hide the title when its text does not fit into the view's height
            postOnGlobalLayoutChange {
                val textHeight = layout.height + paddingTop + paddingBottom
                // The 4dp margin keeps the title visible when it is cut by at most that much.
                // INVISIBLE keeps its space reserved in the layout.
                visibility = if (height < textHeight - 4.dpToPx) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    private fun onDateSelected(labelView: TextView, date: Date?, rv: ViewPager2) {
        val calendar = Calendar.getInstance()
        calendar.time = date
        updateSelectedDateText(labelView, date)
        // Rebinds every month page so the highlight moves to the new day. It is posted to the
        // pager's queue instead of running inside the day view's click handler.
        rv.post { rv.adapter?.notifyDataSetChanged() }
    }

    /**
     * The callback fires only when the adapter holds a complete year, month and day. The popup is
     * dismissed either way, after its hide animation.
     */
    private fun onDateSelectionDone(adapter: DatePickerAdapter) {
        val selectedDate = adapter.getSelectedDate()
        if (null != selectedDate) {
            onDaySelection?.invoke(selectedDate)
        }
        popup.hideAnimation { popup.dismiss() }
    }

    private fun setupButtons(btDone: ButtonComponentViewImpl, onDone: (view: View) -> Unit) {
        btDone.setOnClickListener { onDone(it) }
    }

    private fun setupPager(integer: Int?, rv: ViewPager2, adapter: DatePickerAdapter, group: ViewGroup, groupYear: ViewGroup, labelYear: TextView, label: TextView) {
        val targetCalendar = Calendar.getInstance()
        // Calendar is lenient, so out-of-range parts roll over, e.g. month 12 becomes January of
        // year + 1. A missing day defaults to 1.
        targetCalendar.set(year, month, integer ?: 1, 0, 0, 0)
        var targetYear = targetCalendar.get(Calendar.YEAR)
        var targetMonth = targetCalendar.get(Calendar.MONTH)
        // For a date before minYear, the raw constructor values are used and the popup's shown
        // listener is cleared.
        if (targetYear < minYear) {
            targetYear = year
            targetMonth = month
            popup.setOnShownListener(null)
        }
        rv.adapter = adapter
        rv.orientation = ViewPager2.ORIENTATION_VERTICAL
        val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Arguments are crossed relative to updateMonthYear's parameter names, so tv_month
                // receives the month name and tv_year the year.
                updateMonthYear(labelYear, label, position)
            }
        }
        rv.registerOnPageChangeCallback(pageChangeListener)
        val position = getMonthPosition(adapter, targetYear, targetMonth)
        // Jumps without animation. The callback is registered first, so the header labels and
        // current fields are updated when this jump changes the page.
        rv.setCurrentItem(position, false)
        group.setOnClickListener { setupPagerMonthPicker(rv) }
        groupYear.setOnClickListener { setupPagerYearPicker(rv) }
    }

    private fun setupPagerMonthPicker(rv: ViewPager2) {
        val message = context.getString(R.string.dc_select_month)
        val initialPosition = currentMonth
        val values = (0..11).toList()

        val passActualValuesListener: (Int?) -> String = { getMonthNameForIndex(it) }
        // Moves the pager by the difference between the chosen month index and currentMonth within
        // the same year, e.g. from April (3) to October (9) is six pages forward.
        val setCurrentPickerValueListener: (Int) -> Unit = { rv.currentItem = rv.currentItem + it - currentMonth }
        val getCurrentItemTitleListener: () -> Unit = {}

        RevolverSelector(
                context,
                childPopupFactory,
                message,
                initialPosition,
                values,
                passActualValuesListener,
                setCurrentPickerValueListener,
                getCurrentItemTitleListener
        ).show()
    }

    private fun getMonthNameForIndex(integer: Int?): String {
        return integer?.let { getMonthName(it) } ?: ""
    }

    private fun getMonthName(int: Int): String {
        val calendar = Calendar.getInstance()
        // Any year works here. Day 1 keeps every month index inside its own month.
        calendar.set(2019, int, 1)
        return getMonthName(calendar)
    }

    private fun setupPagerYearPicker(rv: ViewPager2) {
        // Years are listed newest first, 2100 down to 1900, so index i stands for year maxYear - i
        // and the current year sits at index maxYear - currentYear.
        val values = (0 until maxYear - minYear + 1).map { maxYear - it }
        val title = context.getString(R.string.dc_select_year)
        val initialPosition = maxYear - currentYear

        val passActualValuesListener: (Int?) -> String = { it.toString().uppercase() }
        // Treats its argument as an index into values. The chosen year, maxYear - it, minus
        // currentYear gives the year shift at twelve pages each, keeping the month, e.g.
        // currentYear 2020 and index 70 (2030) moves 120 pages forward.
        val setCurrentPickerValueListener: (Int) -> Unit = { rv.currentItem = (maxYear - it - currentYear) * 12 + rv.currentItem }
        val getCurrentItemTitleListener: () -> Unit = {}

        RevolverSelector(
                context,
                childPopupFactory,
                title,
                initialPosition,
                values,
                passActualValuesListener,
                setCurrentPickerValueListener,
                getCurrentItemTitleListener
        ).show()
    }

    /**
     * Fills one weekday header cell: its nested tv_date gets the theme's secondary text colour and
     * the given string resource.
     */
    private fun setupWeekday(group: ViewGroup, id: Int, dayOfWeek: Int) {
        val day = group.findViewById<View>(id)
        val tvDate = day.findViewById<TextView>(R.id.tv_date)
        tvDate.setTextColor(ThemeUtilsPb.getColorByAttr(tvDate.context, R.attr.pb_secondaryTextColor_attr))
        tvDate.text = tvDate.context.getString(dayOfWeek)
    }

    private fun updateMonthYear(label: TextView, labelYear: TextView, position: Int) {
        val newCalendar = calendar(position, minYear)
        currentYear = newCalendar.get(Calendar.YEAR)
        currentMonth = newCalendar.get(Calendar.MONTH)
        labelYear.text = getMonthName(newCalendar)
        label.text = currentYear.toString().uppercase()
    }

    private fun updateSelectedDateText(labelView: TextView, date: Date?) {
        // Formats with the component view's own date format. The text becomes null, clearing it,
        // when the date is null or the view is not a DateComponentViewImpl.
        labelView.text = date?.let { (presenter.componentView as? DateComponentViewImpl)?.dateFormat?.format(date) }
    }

    val showing: Boolean
        get() = popup.showing

    fun show() {
        popup.show(context)
    }
}

/**
 * Maps a page position to the first day of that month by adding one month per step from January 1
 * of minYear at midnight, e.g. position 14 with minYear 1900 gives March 1, 1901. The cost is one
 * add per position.
 */
internal fun calendar(position: Int, minYear: Int): Calendar = Calendar.getInstance().apply {
    set(minYear, 0, 1, 0, 0, 0)
    repeat(position) { add(Calendar.MONTH, 1) }
}
