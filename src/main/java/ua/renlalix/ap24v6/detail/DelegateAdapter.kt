package ua.renlalix.ap24v6.detail

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/** A set of row delegates that a [DelegateAdapter] draws its rows with. */
open class DetailDelegates(val delegates: List<AdapterDelegate<List<Any>>>)

/**
 * The list of a detail (confirmation) screen: each added set of delegates draws its kinds of
 * DetailModel rows.
 */
class DelegateAdapter(private val activity: Activity) :
    ListDelegationAdapter<List<Any>>(AdapterDelegatesManager<List<Any>>()) {

    fun addDelegate(delegates: DetailDelegates) {
        delegates.delegates.forEach { delegatesManager.addDelegate(it) }
    }

    /** Shows the rows in [recyclerView], one under another. */
    fun attachTo(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = this
    }

    override fun setItems(items: List<Any>?) {
        super.setItems(items)
        notifyDataSetChanged()
    }
}
