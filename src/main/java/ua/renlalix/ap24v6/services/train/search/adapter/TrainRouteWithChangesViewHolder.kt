/*
 * Holds the views of one route-with-changes search row and fills in its price area. item must be
 * assigned before bindPrice or buildPriceText runs, otherwise the lateinit access throws;
 * bindPrice then chooses between the formatted price and the loader.
 */
package ua.renlalix.ap24v6.services.train.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.TrainRouteWithChangesItemBinding
import ua.renlalix.ap24v6.services.train.models.RouteVariant
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.cards.utils.CardFormatUtils
import ua.renlalix.pbthemes.ThemeUtilsPb

class TrainRouteWithChangesViewHolder(
    binding: TrainRouteWithChangesItemBinding,
    val itemListener: SearchAdapterListener
) : RecyclerView.ViewHolder(binding.root) {
    val context = binding.root.context
    val dateDepartureView = binding.dateDepartureText
    val timeDepartureView = binding.timeDepartureText
    val dateArrivalView = binding.dateArrivalText
    val timeArrivalView = binding.timeArrivalText
    val tripDurationView = binding.tripDurationText
    val stationsView = binding.passengerStationsView
    val priceView = binding.costText
    val priceLoader = binding.costLoader
    val changesContainer = binding.trainNumberStationsLayout
    val routeContainer: LinearLayout = binding.clickableLayout
    val inflater = LayoutInflater.from(context)
    val waitTimeView = binding.tripWaitTimeText
    lateinit var item: RouteVariant

    fun bindPrice() {
        val priceText = buildPriceText()
        priceView.text = priceText
        // The loader appears only while there is no minimum cost and the item asks for it; once a
        // minimum cost exists the flag is ignored.
        val isLoading = !item.hasMinCost() && item.showPriceLoader
        if (isLoading) {
            priceLoader.c()
        }
        priceLoader.show(isLoading)
        // The loader colour is read from the theme attribute on every bind.
        priceLoader.setCustomLoaderColor(ThemeUtilsPb.getColorByAttr(context, R.attr.p24_skeletonOnCardColor_attr))
        // INVISIBLE, so the price keeps its layout space under the loader.
        priceView.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Returns an empty string when there is no minimum cost, otherwise totalMinCost formatted as
     * UAH and placed into train_cost_from.
     */
    fun buildPriceText(): String {
        return if (item.hasMinCost()){
            val price = if (item.hasMinCost()) {
                CardFormatUtils.formatAmount(item.totalMinCost.toDouble(), "UAH")
            } else {
                ""
            }
            context.getString(R.string.train_cost_from, price)
        } else {
            ""
        }

    }
}
