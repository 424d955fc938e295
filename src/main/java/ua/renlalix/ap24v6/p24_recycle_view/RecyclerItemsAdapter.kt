/*
 * Shows a list of RecyclerItem values, using each item's layoutId as its view type.
 * onCreateViewHolder then inflates that same layout through data binding, and onBindViewHolder
 * sets the item's data on the variable the item names.
 */
package ua.renlalix.ap24v6.p24_recycle_view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.load.engine.bitmap_recycle.g

class RecyclerItemsAdapter : ListAdapter<RecyclerItem, BindingViewHolder>(g(23)) {

    /**
     * Items with equal layoutId share a view type, so their holders can be reused for one another.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return item.layoutId
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            setVariable(item.variableId, item.data)
            executePendingBindings()
        }
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        // viewType here is a layout resource id, exactly as getItemViewType returned it.
        val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false)
        return BindingViewHolder(binding)
    }
}
