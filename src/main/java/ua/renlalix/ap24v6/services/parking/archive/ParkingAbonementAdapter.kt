/*
 * Binds each ParkingItem to a ParkingAbonementView row and forwards taps to the handler passed in.
 * Callers replace items from outside, so they must notify the adapter after assigning it.
 */
package ua.renlalix.ap24v6.services.parking.archive

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ParkingAbonementAdapter constructor(
    private val handler: (Any?) -> Unit
) : RecyclerView.Adapter<ParkingAbonementViewHolder>() {

    var items: ArrayList<ParkingItem> = ArrayList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ParkingAbonementViewHolder, position: Int) {
        val item = items[position]
        holder.abonementView.run {
            parking = item
            // The handler receives the tapped item itself, which ArchiveActionHandler turns into
            // detail navigation.
            setOnClickListener { this@ParkingAbonementAdapter.handler.invoke(items[position]) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParkingAbonementViewHolder {
        return ParkingAbonementViewHolder(ParkingAbonementView(parent.context))
    }
}
