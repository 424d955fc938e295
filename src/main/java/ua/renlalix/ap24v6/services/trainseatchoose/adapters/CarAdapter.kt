/*
 * Binds car detail models to car rows in a list. A model still loading becomes a compact
 * placeholder with optional animation and no click handling. A loaded model shows its number, seat
 * counts, selection state and ticket count, and its row reports taps to the listener. Both bind
 * overloads, including the one with payloads, rebind the whole row.
 */
package ua.renlalix.ap24v6.services.trainseatchoose.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.mlkit_vision_text_common.z4
import dynamic.components.R as ComponentsR
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.trainseatchoose.models.CarDetailBean
import ua.renlalix.core.base.BaseFragmentHelper
import ua.renlalix.core.utils.getDpToPx

class CarAdapter(
    val listener: TrainCarAdapterListener
) : BaseFragmentHelper(
    listOf()
) {

    /**
     * Items come from the base helper's data list; any item that is not a CarDetailBean makes the
     * cast throw.
     */
    fun bindCar(holder: CarViewHolder, position: Int) {
        val model = data[position] as CarDetailBean
        // The loading branch clears the click listener, so a recycled row that showed a loaded car
        // stops reacting to taps.
        if (model.isLoadingData) {
            val play = model.isPlayAnimation
            holder.carView.apply {
                isCompact = true
                badgeHidden = false
                drawCold = true
                animationEnabled = play
                setHighlighted(false)
                invalidate()
                requestLayout()
                updateAnimation()
                setOnClickListener(null)
            }
        } else {
            val number = model.number
            // Side berths are counted with regular ones: 10 lower plus 2 side lower shows as 12.
            val lowerSeats = model.lowerSeats + model.sideLowerSeats
            val upperSeats = model.upperSeats + model.sideUpperSeats
            val air = model.air
            val isSelected = model.isSelected
            val ticketCount = model.ticketsCount
            val seatClass = model.typeId
            val freeSeats = model.freeSeats

            holder.carView.apply {
                isCompact = false
                // The badge is hidden while the car is selected.
                badgeHidden = isSelected
                trainAnimator.b()
                numberLabel = "№$number"
                drawCold = air
                topLabel = context.getString(R.string.upperseats_text) + " $upperSeats"
                middleLabel = context.getString(R.string.lowerseats_text) + " $lowerSeats"
                bottomLabel = context.getString(R.string.freeseats_text) + " $freeSeats"
                setHighlighted(isSelected)
                setTicketCount(ticketCount)
                this.seatClass = seatClass
                requestLayout()
            }
            z4.b(holder.carView, ComponentsR.attr.pb_user_profile_background_attr, getDpToPx(2), 10)
            // A tap sends the model through the listener that onCreateViewHolder gave the holder.
            holder.carView.setOnClickListener {
                holder.listener.onValueItemClick(model)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindCar(holder as CarViewHolder, position)
    }

    /**
     * The row is inflated with attachToRoot set to false because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        parent
            .let { LayoutInflater.from(it.context) }
            .let { it.inflate(R.layout.item_car, parent, false) }
            .let { CarViewHolder(it, listener) }

    /**
     * Payloads are ignored, so a partial update repeats the full bind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        bindCar(holder as CarViewHolder, position)
    }
}
