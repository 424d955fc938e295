package ua.renlalix.ap24v6.services.statements.adapter

import android.animation.ValueAnimator
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Locale
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.statements.NavigationListener
import ua.renlalix.ap24v6.services.statements.model.ui.DateHeaderItem
import ua.renlalix.ap24v6.services.statements.model.ui.ListItem
import ua.renlalix.ap24v6.services.statements.model.ui.ListItemType
import ua.renlalix.ap24v6.services.statements.model.ui.StatementError
import ua.renlalix.ap24v6.services.statements.model.ui.StatementModel
import ua.renlalix.core.utils.HeaderItemDecoration
import ua.renlalix.p24core.cards.format.amount.formatAmount

/**
 * The statements list: a header for each day with the day's total, the day's statements, and at
 * the end the loading row or the row to repeat a failed load. A tap on a statement opens it, the
 * repeat button asks [listener] to load again. The day's header stays pinned above its statements.
 */
class StatementsAdapter(private val listener: NavigationListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), HeaderItemDecoration.StickyHeaderInterface {

    val data: MutableList<ListItem> = mutableListOf()

    private val dateFormat = SimpleDateFormat("d MMMM yyyy", Locale.getDefault())
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    private val highlighted = HashSet<StatementModel>()
    private val animators = HashMap<View, ValueAnimator>()

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int = data[position].listItemType.ordinal

    /** Shows [items], changing the rows as [diffCallback] finds; [onUpdated] runs afterwards. */
    fun updateListItems(items: List<ListItem>, diffCallback: DiffUtil.Callback, onUpdated: () -> Unit) {
        val result = DiffUtil.calculateDiff(diffCallback)
        data.clear()
        data.addAll(items)
        result.dispatchUpdatesTo(this)
        onUpdated()
    }

    /** Flashes the rows of the statements marked as new, once. */
    fun startHighlight() {
        data.forEachIndexed { position, item ->
            if (item is StatementModel && item.mustBeHighlighted) {
                item.mustBeHighlighted = false
                highlighted.add(item)
                notifyItemChanged(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = when (ListItemType.values()[viewType]) {
            ListItemType.STATEMENT -> R.layout.statements_item
            ListItemType.DATE_HEADER -> R.layout.statements_date_header_item
            ListItemType.PROGRESS -> R.layout.statements_progress_item
            ListItemType.LOAD_ERROR -> R.layout.statements_error_item
        }
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        when (val item = data[position]) {
            is StatementModel -> bindStatement(view, item)
            is DateHeaderItem -> bindHeader(view, item)
            is StatementError -> {
                val repeat = view.findViewById<View>(R.id.bStatementsRepeat)
                repeat.visibility = if (item.isRepeatLoadButtonVisible) View.VISIBLE else View.GONE
                view.findViewById<View>(R.id.pbStatementsRepeat).visibility =
                    if (item.isRepeatLoadButtonVisible) View.GONE else View.VISIBLE
                repeat.setOnClickListener { listener.onRepeatClicked() }
            }
        }
    }

    private fun bindStatement(view: View, item: StatementModel) {
        view.findViewById<TextView>(R.id.tvStatementDescription).text = item.description
        val sign = if (item.debit) "-" else ""
        view.findViewById<TextView>(R.id.tvStatementAmount).text = sign + formatAmount(item.amount, item.currency)
        view.findViewById<TextView>(R.id.tvStatementTime).text =
            runCatching { timeFormat.format(item.dateTimeAsDate) }.getOrDefault(item.dateTime.orEmpty())
        view.findViewById<View>(R.id.vStatementDivider).visibility = if (item.showDivider) View.VISIBLE else View.GONE
        view.setOnClickListener { listener.openStatementDetail(item) }
        animators.remove(view)?.cancel()
        if (highlighted.remove(item)) {
            animators[view] = ValueAnimator.ofArgb(HIGHLIGHT_COLOR, Color.TRANSPARENT).apply {
                duration = HIGHLIGHT_MS
                addUpdateListener { view.setBackgroundColor(it.animatedValue as Int) }
                start()
            }
        } else {
            view.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    private fun bindHeader(view: View, item: DateHeaderItem) {
        view.findViewById<TextView>(R.id.tvStatementsDate).text = dateFormat.format(item.date)
        val currency = data.firstOrNull { it is StatementModel }?.let { (it as StatementModel).currency }
        view.findViewById<TextView>(R.id.tvStatementsDateAmount).text = formatAmount(item.amount, currency)
    }

    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        for (position in itemPosition downTo 0) {
            if (position < data.size && isHeader(position)) return position
        }
        return -1
    }

    override fun getHeaderLayout(headerPosition: Int): Int = R.layout.statements_date_header_item

    override fun bindHeaderData(header: View, headerPosition: Int) {
        bindHeader(header, data[headerPosition] as DateHeaderItem)
    }

    override fun isHeader(itemPosition: Int): Boolean = data.getOrNull(itemPosition) is DateHeaderItem

    private companion object {
        const val HIGHLIGHT_COLOR = 0x338BC34A
        const val HIGHLIGHT_MS = 1500L
    }
}
