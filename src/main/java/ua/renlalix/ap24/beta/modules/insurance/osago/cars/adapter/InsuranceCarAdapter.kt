package ua.renlalix.ap24.beta.modules.insurance.osago.cars.adapter

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.ap24.beta.modules.insurance.osago.car.model.InsuranceCarResponce.Auto
import ua.renlalix.ap24.beta.modules.insurance.osago.car.view.InsuranceCarFragment
import ua.renlalix.ap24.beta.modules.insurance.osago.cars.InsuranceCarPresenter

/**
 * The cars of one view (active or archived): registration number over mark, model and year. A tap
 * opens the car's actions; a car moved to the other view leaves the list.
 */
class InsuranceCarAdapter(
    private val items: MutableList<Auto>,
    private val presenter: InsuranceCarPresenter,
    private val refreshCallback: InsuranceCarFragment.RefreshCallback
) : RecyclerView.Adapter<InsuranceCarAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val number = TextView(context)
        val car = TextView(context)
        row.addView(number)
        row.addView(car)
        return Holder(row, number, car)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val auto = items[position]
        holder.number.text = auto.regNumber.orEmpty()
        holder.car.text = listOfNotNull(auto.markName, auto.modelName, auto.prodYear?.toString()).joinToString(" ")
        holder.itemView.setOnClickListener { presenter.onAutoClick(auto) }
    }

    /**
     * After the server archived (archive false) or restored (archive true) the car.
     */
    fun onArchiveStateChanged(archive: Boolean, auto: Auto) {
        auto.archived = !archive
        val index = items.indexOf(auto)
        if (index >= 0) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
        refreshCallback.onRefresh()
        presenter.onListChanged()
    }

    class Holder(view: LinearLayout, val number: TextView, val car: TextView) : RecyclerView.ViewHolder(view)
}
