/*
 * Binds questionId "73" rows as date pickers. The picker accepts dates from the epoch start up to
 * the moment of binding. It opens on the item's saved answer, or on the current date when there is
 * none. A picked date is stored back into the item as text in the same pattern used for parsing.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import dynamic.components.elements.date.DateComponentViewImpl

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.detail.delegates.EmptyViewHolder
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoItem
import ua.renlalix.core.logger.LoggerFactory

class DatePickerInfoDelegate : AdapterDelegate<Any>() {

    override fun isForViewType(items: Any, position: Int): Boolean {
        val item = (items as List<Any>)[position]
        return (item as AdditionalInfoItem).questionId in listOf("73")
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.additional_info_datepicker_item, parent, false)
        return EmptyViewHolder(view)
    }

    override fun onBindViewHolder(items: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        items as List<AdditionalInfoItem>
        val dcWork: DateComponentViewImpl = holder.itemView.findViewById(R.id.dcWork)
        // One pattern, a four-digit year then two-digit month and day joined by dashes, is used
        // both to read and to write the answer.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val model = items[position]

        dcWork.setStateLabel(model.question)
        dcWork.getPresenter().setMinDate(Date(0L))
        dcWork.getPresenter().setMaxDate(Date())
        // An answer that does not parse makes the parse throw. The error is logged and the picker
        // falls back to the current date.
        val initDate = try {
            dateFormat.parse(model.answer) ?: Date()
        } catch (e: Exception) {
            LoggerFactory.getInstance().e(e)
            Date()
        }

        dcWork.getPresenter().setDate(initDate)
        // The list and position are captured at bind time, and each pick overwrites that item's
        // answer with the formatted date.
        dcWork.getPresenter().setOnDateSetListener {
            items[position].answer = dateFormat.format(it)
        }
    }
}
