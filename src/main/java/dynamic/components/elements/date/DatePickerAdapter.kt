/*
 * Supplies one DatePickerMonth page per month position, converting positions to year and month
 * through calendar() and minYear. The selection is held in three nullable fields, and a date
 * counts as selected only when all three are set. At construction that happens only if an initial
 * day was given. Day taps from any page overwrite the selection and are reported through
 * onDateSelected, while rebinding pages is left to the caller.
 */
package dynamic.components.elements.date

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.Calendar
import java.util.Date

class DatePickerAdapter(
    private val context: Context,
    private val presenter: DateComponentContract.Presenter,
    year: Int,
    month: Int,
    private var selectedDay: Int? = null,
    private val minYear: Int,
    val size: Int,
    val onDateSelected: (Date?) -> Unit
) : RecyclerView.Adapter<DatePickerAdapter.DatePickerViewHolder>() {

    class DatePickerViewHolder(val datePickerMonth: DatePickerMonth) : RecyclerView.ViewHolder(datePickerMonth.view)

    /**
     * Year and month count only together with an initial day; without one the adapter starts with
     * no selection.
     */
    private var selectedYear: Int? = if (null != selectedDay) year else null
    private var selectedMonth: Int? = if (null != selectedDay) month else null

    fun getSelectedDate(): Date? {
        val selYear = selectedYear
        val selMonth = selectedMonth
        val selDay = selectedDay
        if (null != selYear && null != selMonth && null != selDay) {
            return Calendar.getInstance().apply { set(selYear, selMonth, selDay, 0, 0, 0) }.time
        }
        return null
    }

    private fun onDateChosen(year: Int, month: Int, day: Int) {
        selectedYear = year
        selectedMonth = month
        selectedDay = day
        onDateSelected(Calendar.getInstance().apply { set(year, month, day, 0, 0, 0) }.time)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DatePickerViewHolder {
        val datePickerMonth = DatePickerMonth(context, presenter) { year, month, day ->
            onDateChosen(year, month, day)
        }
        return DatePickerViewHolder(datePickerMonth)
    }

    override fun getItemCount(): Int = size

    override fun onBindViewHolder(holder: DatePickerViewHolder, position: Int) {
        val newCalendar = calendar(position, minYear)
        val year = newCalendar.get(Calendar.YEAR)
        val month = newCalendar.get(Calendar.MONTH)
        // Only the page for the selected year and month receives a day to highlight; every other
        // page gets null.
        val daySelected = if (year == selectedYear && month == selectedMonth) selectedDay else null
        holder.datePickerMonth.bind(year, month, daySelected)
    }
}
