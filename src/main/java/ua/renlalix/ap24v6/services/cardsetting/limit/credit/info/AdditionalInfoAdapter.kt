/*
 * Forwards each RecyclerView adapter call to an AdapterDelegatesManager, passing it the list held
 * by the base class. The manager's registered delegates then decide view types, create holders and
 * bind items. The kind argument is stored but not read here.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

import ua.renlalix.core.base.BaseFragmentHelper

class AdditionalInfoAdapter(
    data: List<Any?>,
    val kind: Int
) : BaseFragmentHelper(data) {

    /**
     * Must be assigned before the RecyclerView first asks for a view type or holder, otherwise the
     * lateinit access throws.
     */
    lateinit var delegatesManager: AdapterDelegatesManager<Any>

    override fun getItemViewType(position: Int): Int {
        return delegatesManager.getItemViewType(getData(), position)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        delegatesManager.onBindViewHolder(getData(), position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return delegatesManager.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: List<Any>) {
        // An empty payload list means a full rebind, so it falls back to the plain bind; otherwise
        // the delegates receive the partial-update payloads.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            delegatesManager.onBindViewHolder(getData(), position, holder, payloads)
        }
    }
}
