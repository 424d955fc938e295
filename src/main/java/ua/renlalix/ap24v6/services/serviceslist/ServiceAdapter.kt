package ua.renlalix.ap24v6.services.serviceslist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.serviceslist.models.CheckboxState
import ua.renlalix.ap24v6.services.serviceslist.models.ServiceModel
import ua.renlalix.ap24v6.services.serviceslist.models.ServicesListItemType

/**
 * The rows of the services list (services_list_item). A tap reports onServiceClicked, a long press
 * onServiceChecked (the fast actions), and the checkbox of the selection mode (shown for a service
 * whose state is not NONE; BLOCK shows it disabled) onCheckboxChanged with the service's link id.
 * Header rows (section titles) are shown on the main list only: a nested list holds one
 * category's services.
 */
class ServiceAdapter(
    private val listener: ServiceClickListener,
    private val isMain: Boolean,
) : RecyclerView.Adapter<ServiceAdapter.ServiceViewHolder>() {

    private var items: List<ServiceModel> = emptyList()

    /** Replaces the rows and redraws the list. */
    fun updateListItemsWithNotify(list: List<ServiceModel>) {
        items = if (isMain) list.toList() else list.filter { it.type() != ServicesListItemType.HEADER }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type().ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder =
        ServiceViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.services_list_item, parent, false))

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) = holder.bind(items[position])

    inner class ServiceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val icon: ImageView = view.findViewById(R.id.ivServiceIcon)
        private val title: TextView = view.findViewById(R.id.tvServiceTitle)
        private val subtitle: TextView = view.findViewById(R.id.tvServiceSubtitle)
        private val checkBox: CheckBox = view.findViewById(R.id.cbServiceSelected)

        fun bind(model: ServiceModel) {
            val context = itemView.context
            title.text = model.titleRes?.takeIf { it > 0 }?.let { context.getString(it) } ?: model.name.orEmpty()

            val subtitleRes = model.subTitleRes ?: -1
            subtitle.visibility = if (subtitleRes > 0) View.VISIBLE else View.GONE
            if (subtitleRes > 0) subtitle.setText(subtitleRes)

            if (model.type() == ServicesListItemType.HEADER) {
                icon.visibility = View.GONE
                checkBox.visibility = View.GONE
                itemView.setOnClickListener(null)
                itemView.setOnLongClickListener(null)
                itemView.isClickable = false
                return
            }

            val logo = model.serviceLogo
            icon.visibility = if (logo > 0) View.VISIBLE else View.INVISIBLE
            if (logo > 0) icon.setImageResource(logo)

            // The listener is removed while the state is set, so binding reports nothing.
            checkBox.setOnCheckedChangeListener(null)
            val state = model.checkboxState ?: CheckboxState.NONE
            checkBox.visibility = if (state == CheckboxState.NONE) View.GONE else View.VISIBLE
            checkBox.isChecked = state == CheckboxState.SELECTED
            checkBox.isEnabled = state != CheckboxState.BLOCK
            val linkId = ServiceListHelper.linkIdOf(model)
            checkBox.setOnCheckedChangeListener { _, checked ->
                val newState = if (checked) CheckboxState.SELECTED else CheckboxState.UNSELECTED
                model.checkboxState = newState
                if (linkId != null) listener.onCheckboxChanged(newState, linkId)
            }

            itemView.setOnClickListener { listener.onServiceClicked(model) }
            itemView.setOnLongClickListener {
                listener.onServiceChecked(model)
                true
            }
        }
    }
}
