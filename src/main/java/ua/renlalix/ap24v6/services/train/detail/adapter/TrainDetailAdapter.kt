/*
 * Sends every view-type lookup, holder creation and bind to an AdapterDelegatesManager working
 * over data. The init block registers five delegates, two of them TrainDetailDelegate instances
 * that share one listener.
 */
package ua.renlalix.ap24v6.services.train.detail.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import ua.renlalix.ap24v6.detail.delegates.MAdapterDelegate
import ua.renlalix.core.base.BaseFragmentHelper

class TrainDetailAdapter(listener: TrainDetailActionListener? = null) : BaseFragmentHelper(listOf()) {
    private val delegatesManager = AdapterDelegatesManager<Any>()

    init {
        // A null listener is replaced by an empty implementation, so delegates never receive null.
        val actualListener = listener ?: object : TrainDetailActionListener {}
        // Registration order sets the view-type ids 0 to 4 and the order in which delegates are
        // tried when a row is matched.
        delegatesManager.apply {
            addDelegate(TrainDetailDelegate(actualListener, 1))
            addDelegate(MAdapterDelegate(11))
            addDelegate(MAdapterDelegate(9))
            addDelegate(TrainDetailDelegate(actualListener, 0))
            addDelegate(MAdapterDelegate(10))
        }
    }

    override fun getItemViewType(position: Int): Int {
        return delegatesManager.getItemViewType(data, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.onBindViewHolder(data, position, holder, emptyList<Any>())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegatesManager.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when {
            // An empty payload list means a full rebind; otherwise the payloads go to the
            // delegates for a partial update.
            payloads.isEmpty() -> onBindViewHolder(holder, position)
            else -> delegatesManager.onBindViewHolder(data, position, holder, payloads)
        }
    }

}
