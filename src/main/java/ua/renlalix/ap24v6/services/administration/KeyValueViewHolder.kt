/*
 * Holds one key-value row. The text watchers set up in init write each edit straight into pair,
 * the AdministrationParams bound by KeyValueAdapter, and the close icon removes that same object
 * from the adapter's list. The handlers read pair, which is lateinit, so a row must be bound
 * before any edit reaches it.
 */
package ua.renlalix.ap24v6.services.administration

import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.RecyclerView

import ua.renlalix.ap24.R
import ua.renlalix.core.utils.onTextChange

class KeyValueViewHolder(
    adapter: KeyValueAdapter,
    view: View
): RecyclerView.ViewHolder(view) {

    val keyEdit: EditText = view.findViewById(R.id.etKey)
    val valueEdit: EditText = view.findViewById(R.id.etValue)
    private val clearBtn: View = view.findViewById(R.id.ivClose)
    lateinit var pair: AdministrationParams

    init {
        keyEdit.onTextChange(KeyValueTextHandler(this, 0))
        valueEdit.onTextChange(KeyValueTextHandler(this, 1))
        clearBtn.setOnClickListener {
            adapter.items.remove(pair)
            adapter.notifyDataSetChanged()
        }
    }
}
