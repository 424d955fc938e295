/*
 * Holds the views of one train route list item and binds car-type rows into it. Every view
 * reference is taken once from the binding when the holder is built. The item is assigned later
 * and is read back by CarTypeClickListener when a row is tapped. bindCarType fills a row view that
 * already exists. It switches that row between a loader and the price, then hooks the row's
 * container to a click listener that carries this holder, the car type and the showSeats flag.
 */
package ua.renlalix.ap24v6.services.train.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elyeproj.loaderviewlibrary.LoaderSimpleView
import ua.renlalix.ap24v6.databinding.TrainRouteShortItemBinding
import ua.renlalix.ap24v6.services.train.models.CarTypeBean
import ua.renlalix.ap24v6.services.train.models.TrainBean
import ua.renlalix.ap24v6.services.train.search.TrainStationsView
import ua.renlalix.core.utils.show
import ua.renlalix.pbthemes.ThemeUtilsPb

class TrainRouteViewHolder(
    binding: TrainRouteShortItemBinding,
    val listener: SearchAdapterListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Must be assigned before any car-type row is tapped, because CarTypeClickListener reads it
     * and a lateinit read before assignment throws.
     */
    lateinit var item: TrainBean

    val context: Context = binding.root.context
    val trainNumberView: TextView = binding.trainNumberText
    val dateDepartureView: TextView = binding.bottomPart.tvDateDeparture
    val timeDepartureView: TextView = binding.bottomPart.tvTimeDeparture
    val dateArrivalView: TextView = binding.bottomPart.tvDateArrival
    val timeArrivalView: TextView = binding.bottomPart.tvTimeArrival
    val tripDurationView: TextView = binding.bottomPart.tvTripDuration
    val categoryNameView: TextView = binding.bottomPart.tvCategoryName
    val datesLayout: LinearLayout = binding.bottomPart.layoutDates
    val carTypesLayout: LinearLayout = binding.trainTypesLayout
    val bottomLayout: LinearLayout = binding.clickableLayout
    val routeStations: TrainStationsView = binding.trainStationsView
    val bottomStations: TrainStationsView = binding.bottomPart.trainStationsViewPassenger

    val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * stopsPart must contain tvTrainType, tvCost, loaderCost and llContainer. Otherwise
     * findViewById returns null and the first use of that view fails.
     */
    fun bindCarType(stopsPart: View, carType: CarTypeBean, showSeats: Boolean) {
        val seatsType = stopsPart.findViewById<TextView>(ua.renlalix.ap24.R.id.tvTrainType)
        val cost = stopsPart.findViewById<TextView>(ua.renlalix.ap24.R.id.tvCost)
        val loader = stopsPart.findViewById<LoaderSimpleView>(ua.renlalix.ap24.R.id.loaderCost)
        seatsType.text = carType.typeAndSeatsUI
        cost.text = carType.costUI
        if (carType.showLoaderUI) {
            loader.c()
        }
        // The loader and the cost always get opposite visibility from showLoaderUI: true shows the
        // loader and hides the price, and false does the reverse.
        loader.show(carType.showLoaderUI)
        // The skeleton colour is read from the context's theme attribute on each bind, so it
        // follows the current theme.
        loader.setCustomLoaderColor(ThemeUtilsPb.getColorByAttr(context, ua.renlalix.ap24.R.attr.p24_skeletonOnCardColor_attr))
        cost.show(!carType.showLoaderUI)
        // A new listener replaces the old one on every bind, so a recycled row navigates with the
        // car type it was last bound to.
        stopsPart.findViewById<LinearLayout>(ua.renlalix.ap24.R.id.llContainer).setOnClickListener(CarTypeClickListener(this, carType, showSeats))
    }
}
