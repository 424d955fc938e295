package ua.renlalix.ap24v6.services.wallet_add_card.otherbank

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.ap24.R

/**
 * Rows follow the map's insertion order, and each bind looks up the key by position. Replacing
 * items shows nothing until the adapter is notified.
 */
class KeyValueAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Values are texts: plain strings or styled ones (parking's subscription zones row is a bold
     * SpannableString), so writers may hand a map of String or of CharSequence? values.
     */
    var items: LinkedHashMap<String, out CharSequence?> = LinkedHashMap<String, CharSequence?>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType:
        Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_key_value, parent, false)
        return OtherBankViewHolder(view)
    }

    override fun getItemCount(): Int = items.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as OtherBankViewHolder
        val key = items.keys.toTypedArray()[position]
        (viewHolder.keyView.value as TextView).run {
            text = key
        }
        (viewHolder.valueView.value as TextView).run {
            text = items[key]
        }
    }
}
