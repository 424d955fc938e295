/*
 * Lists car numbers from the mutable cars list and shows a check icon only on rows whose text
 * equals selectedCar. Callers change cars or selectedCar directly and call notifyDataSetChanged
 * themselves. Each holder receives the adapter itself.
 */
package ua.renlalix.ap24v6.services.parking.main.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.ap24.R
import ua.renlalix.core.utils.show

class CarListAdapter(
    val onSelect: (String) -> Unit,
    val onDelete: (String) -> Unit
) : RecyclerView.Adapter<CarNumberViewHolder>() {

    /**
     * An empty string checks no row, unless a car number is itself empty.
     */
    var selectedCar = ""
    var cars = arrayListOf<String>()
    override fun getItemCount(): Int {
        return cars.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarNumberViewHolder {
        return CarNumberViewHolder(
            this,
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.view_edit_car,
                    parent,
                    false
                )
        )
    }

    override fun onBindViewHolder(holder: CarNumberViewHolder, position: Int) {
        holder.carNumber.text = cars[position]
        holder.checkIcon.show(selectedCar == cars[position])
    }
}
