/*
 * Handles a tap on one car-type row by sending that row's train and car-type data, plus the
 * showSeats flag, to TrainRouteNavigator.
 */
package ua.renlalix.ap24v6.services.train.search.adapter

import android.view.View
import ua.renlalix.ap24v6.services.train.models.CarTypeBean
import ua.renlalix.ap24v6.services.train.search.TrainRouteNavigator
import ua.renlalix.ap24v6.services.train.search.TrainTicketsSearchFragment
import ua.renlalix.core.utils.safeLet

class CarTypeClickListener(
    val holder: TrainRouteViewHolder,
    val carType: CarTypeBean,
    val showSeats: Boolean
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // holder.item is lateinit, so it must have been assigned before the row can be tapped, or
        // this read throws.
        val train = holder.item
        // The cast throws unless the holder's listener is a TrainTicketsSearchFragment.
        val fragment = holder.listener as TrainTicketsSearchFragment
        safeLet(train.trainHash,carType.id,train.carTypes,train.passengerDepartureDate) { hash, typeId, catttipeTypes,departureDay ->

            TrainRouteNavigator(
                fragment,showSeats
            ).invoke(hash, typeId, catttipeTypes, departureDay)
        }
    }
}
