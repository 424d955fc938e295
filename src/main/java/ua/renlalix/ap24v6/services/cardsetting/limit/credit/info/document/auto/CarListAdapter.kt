/*
 * Shows cars as rows, each with a name line built from brand, model and registration number and a
 * delete icon. Every delete tap goes to the DocumentCallback. Assigning items triggers no refresh,
 * so the caller must notify the adapter after changing the list.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.auto

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.DocumentCallback
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.Car

class CarListAdapter (private val screen: DocumentCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: ArrayList<Car> = arrayListOf()

    /** A tapped car row goes to the screen's callback, as the delete icon does. */
    val callback: (Car) -> Unit
        get() = { screen.onDeleteCar(it) }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        // The cast holds because onCreateViewHolder only creates AutoItemViewHolder; any other
        // holder type would throw here.
        holder as AutoItemViewHolder

        holder.itemView.apply {
            // The listener is set again on every bind so that a recycled row deletes the car now
            // at its position, not the one it showed first.
            findViewById<View>(R.id.ivDelete).setOnClickListener {
                screen.onDeleteCar(item)
            }

            // Null parts become empty and trim drops outer blanks, so brand "A" with no model or
            // number shows "A". A missing middle part still leaves two inner spaces, as in "A  B".
            findViewById<TextView>(R.id.tvName).text = "${item.nameBrand.orEmpty()} ${item.nameModel.orEmpty()} ${item.regNumber.orEmpty()}".trim()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.car_view, parent, false)
        return AutoItemViewHolder(this, view)
    }
}
