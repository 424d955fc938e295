/*
 * Backs the key-value rows of the deep link screen. KeyValueViewHolder edits the objects in items
 * in place, and buildJson turns the filled rows into the payload for buildLink and navigation.
 */
package ua.renlalix.ap24v6.services.administration

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.internal.mlkit_vision_text_common.V

import java.util.HashMap

import ua.renlalix.ap24.R

class KeyValueAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list starts with one blank row, so the screen opens with a field ready to fill.
     */
    val items: ArrayList<AdministrationParams> = arrayListOf(AdministrationParams().apply {
        primary = ""
        secondary = ""
    })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return KeyValueViewHolder(this, inflater.inflate(R.layout.key_value_item, parent, false))
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as KeyValueViewHolder) {
            pair = items[position]
            keyEdit.setText(pair.primary)
            valueEdit.setText(pair.secondary)
        }
    }

    fun addItem(key: String, value: String?) {
        // Rows with the same key are dropped first, so pressing add with an empty key replaces any
        // blank row instead of stacking another one.
        items.removeIf { it.primary == key }
        items.add(AdministrationParams().apply {
            primary = key
            secondary = value ?: ""
        })
        notifyDataSetChanged()
    }

    fun buildJson(): String {
        val map = HashMap<String, String>()
        items.forEach {
            // Rows that lack a key or a value are skipped. If two rows share a key, the later row
            // overwrites the earlier one in the map.
            if (it.primary.isNotEmpty() && it.secondary.isNotEmpty())
                map[it.primary] = it.secondary
        }
        return V.a(map) ?: "{}"
    }
}
