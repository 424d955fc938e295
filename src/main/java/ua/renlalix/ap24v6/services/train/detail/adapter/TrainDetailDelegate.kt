/*
 * Binds the two row kinds of the train detail list: action buttons for TypeItem rows and a header
 * for TrainDetailHeaderItem rows. The manager calls isForViewType to pick the delegate, then
 * onCreateViewHolder and onBindViewHolder, each time passing the whole item list. Header binds
 * either redraw the whole holder or, when a Bundle payload arrives, refresh only the price.
 */
package ua.renlalix.ap24v6.services.train.detail.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.mlkit_vision_text_common.H
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.TrainNumberAndTypeBinding
import ua.renlalix.ap24v6.services.mobipay.DispatchingClickListener
import ua.renlalix.ap24v6.services.train.detail.adapter.models.RouteAction
import ua.renlalix.ap24v6.services.train.detail.adapter.models.TypeItem
import ua.renlalix.ap24v6.services.train.detail.adapter.models.TrainDetailHeaderItem
import ua.renlalix.ap24v6.services.train.search.TrainStationsView
import ua.renlalix.core.utils.orZero
import ua.renlalix.core.utils.setBackgroundTintCompatAttr
import ua.renlalix.core.utils.show
import ua.renlalix.pbthemes.ThemeUtilsPb

/**
 * type picks the role: 0 handles TypeItem rows, any other value handles
 * TrainDetailHeaderItem rows. The view-type check, creation and binding all branch on it the same
 * way.
 */
class TrainDetailDelegate(val delegates: TrainDetailActionListener, val type: Int) : AdapterDelegate<Any>() {

    override fun isForViewType(items: Any, position: Int): Boolean = when(type) {
        // Casts the whole items object to a list and tests only the row at position, so items that
        // are not a List throw ClassCastException.
        0 -> (items as List<*>)[position] is TypeItem
        else -> (items as List<*>)[position] is TrainDetailHeaderItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = when(type) {
        0 -> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.train_button_item, parent, false)
            ActionButtonViewHolder(view, delegates)
        }
        else -> TrainHeaderViewHolder(
                TrainNumberAndTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                delegates
        )
    }

    override fun onBindViewHolder(items: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        when(type) {
            0 -> {
                val list = items as List<*>
                (holder as? ActionButtonViewHolder)?.let { it.item = list[position] as TypeItem
                with(it) {
                    // Each route action sets its own text, text colour, icon and tint; CONTINUE
                    // passes 0 to clear the icon.
                    when (item.type) {
                    RouteAction.ALL_ROUTE -> {
                        button.setText(R.string.train_all_route)
                        button.setTextColor(ThemeUtilsPb.getColorByAttr(context, R.attr.pb_primaryColor_attr))
                        button.setIconResource(R.drawable.baseline_list_ic)
                        button.setBackgroundTintCompatAttr(R.attr.p24_fab_backgroundColor_attr)
                    }
                    RouteAction.CONTINUE -> {
                        button.setText(R.string.continue_res)
                        button.setTextColor(ThemeUtilsPb.getColorByAttr(context, R.attr.pb_white_themeless))
                        button.setIconResource(0)
                        button.setBackgroundTintCompatAttr(R.attr.pb_primaryColor_attr)
                    }
                }
                // The listener receives the holder, whose item was just set.
                button.setOnClickListener(DispatchingClickListener(it, 13))
                }
                }
        }
            else -> {
                val list = items as List<*>
                (holder as? TrainHeaderViewHolder)?.let {
                val headerItem = list[position] as TrainDetailHeaderItem
                with(it) {
                    // Only a Bundle in the first payload slot selects the partial path; no
                    // payloads, or a payload that is not a Bundle, fall through to a full bind.
                    val priceFromFutureResult = payloads.getOrNull(0) as? Bundle

                    if (priceFromFutureResult != null) {
                        // The item is replaced before formatCost runs, because formatCost reads
                        // the holder's item.
                        item = headerItem
                        // A Bundle without this key only updates the stored item and leaves every
                        // view as it was.
                        if (priceFromFutureResult.containsKey("payload_update_price")) {
                            H.a(loaderView, costView, formatCost())
                        }
                    } else {
                        item = headerItem
                        titleView.text = item.title
                        subtitleView.text = item.subtitle
                        // A null subtitle hides its view, and null stations are drawn as empty
                        // strings.
                        subtitleView.show(item.subtitle != null)
                        stationsView.setStations(item.departureStation.orEmpty(), item.arrivalStation.orEmpty())
                        containerLayout.show(item.showPlacesAndCost)
                        placesCountView.text = context.getString(R.string.train_places_count, item.placesCount.orZero())
                        costView.text = formatCost()
                        actionButton.show(item.showQrButton)
                        actionButton.setOnClickListener(DispatchingClickListener(it, 14))
                        // The loader and the cost view are never shown together: isPriceLoading
                        // true shows the loader and hides the cost, and false does the reverse.
                        loaderView.show(item.isPriceLoading)
                        if(item.isPriceLoading) loaderView.a.c()
                        costView.show(!item.isPriceLoading)
                    }
                }
                }
        }
        }
    }
}
