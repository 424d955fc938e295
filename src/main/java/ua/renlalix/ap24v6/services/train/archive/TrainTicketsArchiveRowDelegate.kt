/*
 * Serves two row kinds from one class, chosen by the viewType passed at construction. For 0 it
 * claims ERROR items and binds them into an ErrorViewHolder, setting title, message, icon, button
 * text and row visibility from the item's mode, text and retryable flag. For any other value it
 * claims LOAD items, whose row holds a load button and a progress bar. onCreateViewHolder inflates
 * the layout that matches the same viewType, so the claim, create and bind steps stay consistent.
 */
package ua.renlalix.ap24v6.services.train.archive

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import dynamic.components.elements.button.ButtonComponentViewImpl
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.TrainTicketsArchiveErrorAdapterRowBinding
import ua.renlalix.ap24v6.detail.delegates.EmptyViewHolder
import ua.renlalix.ap24v6.services.mobipay.DispatchingClickListener
import ua.renlalix.ap24v6.services.train.TrainClickListener
import ua.renlalix.ap24v6.services.train.start.PurchaseAction
import ua.renlalix.core.utils.hide
import ua.renlalix.core.utils.show

// viewType 0 handles the error row, any other value the "load more" row
class TrainTicketsArchiveRowDelegate(val listener: ItemClickListener, private val viewType: Int) : AdapterDelegate<List<ListItem>>() {

    /**
     * Checks only the row type of the item at that position, so each instance claims either ERROR
     * or LOAD rows, never both.
     */
    override fun isForViewType(items: List<ListItem>, position: Int): Boolean {
        return when (viewType) {
            0 -> items[position].type == RowType.ERROR
            else -> {
                items[position].type == RowType.LOAD
            }
        }
    }

    override fun onBindViewHolder(items: List<ListItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        when (viewType) {
            0 -> {
                (holder as? ErrorViewHolder)?.let { viewHolder ->
                    (items[position] as TrainTicketsArchiveErrorItem).run {
                        // The icon shows only when the error is the whole list: a single error
                        // item gives true, while orders plus an error give false.
                        val showIcon = items.isEmpty() || (items.size == 1 && items.last() is TrainTicketsArchiveErrorItem)
                        viewHolder.titleView.setText(
                            if (mode == PurchaseAction.PURCHASE) R.string.empty_payment_placeholder
                            else R.string.train_archive_monitoring_no_data
                        )
                        viewHolder.icon.show(showIcon)
                        viewHolder.messageView.text = text

                        // "Load more" only for a retryable error in PURCHASE mode; for example, a
                        // non-retryable error in PURCHASE mode shows "repeat".
                        val buttonText = viewHolder.context.getString(
                            when (retryable && mode == PurchaseAction.PURCHASE) {
                                true -> R.string.load_more
                                else -> R.string.repeat
                            }
                        )
                        viewHolder.button.setStateValue(buttonText)

                        // Progress bar and button are reset on every bind, since recycled holders
                        // may still show the state of an earlier click.
                        viewHolder.progressBar.show(false)
                        viewHolder.button.hide(false)
                        // The whole row is hidden only in a non-PURCHASE mode with a non-retryable
                        // error.
                        viewHolder.rootLayout.show(mode == PurchaseAction.PURCHASE || retryable)

                        // A new listener is set on each bind, so it always refers to this holder.
                        viewHolder.button.setOnClickListener(DispatchingClickListener(viewHolder, 10))
                    }
                }
            }

            else -> {
                // EmptyViewHolder exposes no view fields, so the load row's views are found by id
                // on each bind.
                val button = holder.itemView.findViewById<ButtonComponentViewImpl>(R.id.bLoad)
                val progressBar = holder.itemView.findViewById<ProgressBar>(R.id.pbLoad)
                progressBar.show(false)
                button.show(true)
                // The click listener gets this delegate, the progress bar and the button, so it
                // can change their visibility while loading.
                button.setOnClickListener(TrainClickListener(this, progressBar, 1, button))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> ErrorViewHolder(
                TrainTicketsArchiveErrorAdapterRowBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), listener
            )
            else -> EmptyViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.train_tickets_archive_load_adapter_row,
                    parent,
                    false
                )
            )
        }
    }
}
