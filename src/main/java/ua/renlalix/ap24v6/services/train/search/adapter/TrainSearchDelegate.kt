/*
 * Renders four kinds of train search rows in a RecyclerView through the adapter-delegates library,
 * and one delegate instance serves the single kind picked by the viewType it was built with.
 * isForViewType claims items for this delegate. onCreateViewHolder inflates the matching binding
 * into a holder that keeps the shared listener, and onBindViewHolder fills that holder. For the
 * two route kinds, a Bundle in the first payload refreshes only prices, while a missing Bundle
 * rebuilds the whole row, including the child rows it inflates for car types or route segments.
 * The full bind must have run on a holder before a price payload arrives, because the partial path
 * finds views by child position that only the full bind adds.
 */
package ua.renlalix.ap24v6.services.train.search.adapter

import ua.renlalix.ap24v6.services.mobipay.DispatchingClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elyeproj.loaderviewlibrary.LoaderSimpleView
import com.google.android.gms.internal.mlkit_vision_text_common.H
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import dynamic.components.R as ComponentsR
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.TrainRouteShortItemBinding
import ua.renlalix.ap24v6.databinding.TrainRouteWithChangesItemBinding
import ua.renlalix.ap24v6.databinding.TrainSearchOtherDatesItemBinding
import ua.renlalix.ap24v6.databinding.TrainSearchWithChangesButtonItemBinding
import ua.renlalix.ap24v6.services.train.models.RouteVariant
import ua.renlalix.ap24v6.services.train.models.TrainBean
import ua.renlalix.ap24v6.services.train.models.ButtonSearchWithChanges
import ua.renlalix.ap24v6.services.train.models.TrainChangesState
import ua.renlalix.ap24v6.services.train.models.OtherDatesSearchItem
import ua.renlalix.ap24v6.services.train.search.TrainStationsView
import ua.renlalix.core.utils.changeTint
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.orFalse
import ua.renlalix.core.utils.setDrawables
import ua.renlalix.core.utils.setMargins
import ua.renlalix.core.utils.show

/**
 * isForViewType, onCreateViewHolder and onBindViewHolder all switch on the same viewType, so one
 * instance matches, creates and binds one row kind consistently. The listener is handed to every
 * holder this delegate creates.
 */
class TrainSearchDelegate(
    val listener: SearchAdapterListener,
    val viewType: Int
) : AdapterDelegate<List<@JvmSuppressWildcards Any>>() {

    // viewType: 0 - direct trains, 1 - "with changes" info row, 2 - routes with changes, else - other dates
    public override fun isForViewType(items: List<Any>, position: Int): Boolean = when (viewType) {
        0 -> items[position] is TrainBean
        1 -> items[position] is ButtonSearchWithChanges
        // Unlike the other branches, this one reads the item's type field instead of testing its
        // class, so any SearchItem whose type is EXTENDED_SEARCH is claimed.
        2 -> (items[position] as SearchItem).type == SearchType.EXTENDED_SEARCH
        else -> items[position] is OtherDatesSearchItem
    }

    /**
     * Holders are cast with as?, so for a holder of another class the this?.run blocks skip their
     * body. In the two route branches the item cast and payload read happen before that null
     * check.
     */
    public override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        when (viewType) {
            0 -> {
                with(holder as? TrainRouteViewHolder) {
                    val data = items[position] as TrainBean
                    // Only the first payload is read, and later ones are ignored. A first payload
                    // that is not a Bundle, or an empty payload list, leads to the full bind
                    // below.
                    val bundle = payloads.getOrNull(0) as? Bundle
                    when {
                        bundle != null -> {
                            this?.run {
                                // The holder's item is replaced before the key check, so a Bundle
                                // without the price key swaps the data but redraws nothing.
                                item = data
                                if (bundle.containsKey("payload_update_price")) {
                                    // Bundle.getBoolean returns false for a missing key, so a
                                    // price payload without this flag takes the non-animated
                                    // rebind of every car type.
                                    val useAnimation = bundle.getBoolean("payload_use_animation")
                                    val carTypesLayout = carTypesLayout
                                    if (useAnimation) {
                                        // The indexes are positions among carTypesLayout's children.
                                        // The full bind adds one child per car type, in carTypes
                                        // order, so index N is the view for carTypes[N]. If the
                                        // payload carries no list, no price is animated.
                                        val changedIndexes = bundle.getIntegerArrayList("payload_update_price") ?: arrayListOf()
                                        // Example: for the list [0, 2], only the first and third
                                        // car-type rows are passed to H.a, together with their
                                        // loader, cost view and that car type's costUI. The other
                                        // rows keep their current text.
                                        for (index in changedIndexes) {
                                            val view = carTypesLayout.getChildAt(index)
                                            val tvCost = view.findViewById<TextView>(R.id.tvCost)
                                            val loader = view.findViewById<LoaderSimpleView>(R.id.loaderCost)
                                            H.a(loader, tvCost, (data.carTypes ?: listOf())[index].costUI)
                                        }
                                    } else {
                                        // Each existing car-type row is rebound in place.
                                        // getChildAt returns null past the last child, so car
                                        // types beyond the rows built by the last full bind get no
                                        // row until the next full bind.
                                        item.carTypes?.forEachIndexed { index, carTypeBean ->
                                            carTypesLayout.getChildAt(index)?.also {
                                                bindCarType(it, carTypeBean, item.isElectronic.orFalse())
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        else -> {
                            this?.run {
                                item = data

                                // A null train number is shown as an empty string. The other text
                                // fields take the display strings as they are.
                                trainNumberView.text = item.trainNumber ?: ""
                                dateArrivalView.text = item.passengerArrivalDateUI
                                timeArrivalView.text = item.passengerArrivalTimeUI
                                dateDepartureView.text = item.passengerDepartureDateUI
                                timeDepartureView.text = item.passengerDepartureTimeUI
                                // Example: travelTimeHours 3 and travelTimeMinutes 15 are passed
                                // to the hours-and-minutes format in that order.
                                tripDurationView.text = context.getString(R.string.train_trip_duration_date_format, item.travelTimeHours, item.travelTimeMinutes)
                                // The category label is shown and tinted only when categoryNameUI
                                // is present, and is hidden otherwise.
                                item.categoryNameUI.also { categoryNameUI ->
                                    if (categoryNameUI != null) {
                                        categoryNameView.text = categoryNameUI
                                        categoryNameView.show()
                                        categoryNameView.background?.changeTint(R.attr.pb_secondaryColor_attr, context)
                                    } else {
                                        categoryNameView.gone()
                                    }

                                    // The same null check chooses the top margin of datesLayout:
                                    // the small margin when the label is visible, the normal one
                                    // when it is hidden.
                                    context.resources.getDimensionPixelSize(
                                        if (categoryNameUI != null) {
                                            ComponentsR.dimen.p24_margin_small
                                        } else {
                                            ComponentsR.dimen.p24_margin_normal
                                        }
                                    ).also { margin ->
                                        datesLayout.setMargins(top = margin)
                                    }
                                }
                                // routeStations gets the train's own departure and arrival
                                // stations, and bottomStations gets the passenger's stations.
                                routeStations.setStations(item.departureStationName, item.arrivalStationName)
                                bottomStations.setStations(item.passengerDepartureStationName, item.passengerArrivalStationName)


                                with(carTypesLayout) {
                                    // A recycled holder may still carry another train's rows, so
                                    // all children are cleared first. Without this, rows would
                                    // pile up across binds.
                                    removeAllViews()
                                    // A null carTypes list leaves the layout empty.
                                    item.carTypes.orEmpty().forEach { carTypeBean ->
                                        val view = inflater.inflate(R.layout.train_type_item, this, false)

                                        bindCarType(view, carTypeBean, data.isElectronic.orFalse())

                                        // Each row is added only after it is bound. Its position
                                        // in carTypesLayout equals its carTypes index, which the
                                        // partial update relies on.
                                        addView(view)
                                    }

                                }
                                // The click listener is set again on every full bind. Each row
                                // kind passes its holder with its own code: 17 here, 18 and 19
                                // below.
                                bottomLayout.setOnClickListener(DispatchingClickListener(this, 17))
                            }
                        }
                    }
                }
            }

            // There is no payload handling for this kind, so each bind redraws the row from the
            // item's state.
            1 -> {
                with(holder as? WithChangesButtonViewHolder) {
                    this?.run {
                        val item = items[position] as ButtonSearchWithChanges
                        when (item.state) {
                            // Each of the five TrainChangesState values maps to one fixed set of
                            // five flags. Only the load-button state has the first flag false and
                            // the second true. Every other state sets the first flag and at most
                            // one of the last three.
                            TrainChangesState.BUTTON_LOAD_WITH_CHANGES -> setItemVisibility(false, true, false, false, false)
                            TrainChangesState.TEXT_CHANGES_LOADED -> setItemVisibility(true, false, false, false, false)
                            TrainChangesState.TEXT_CHANGES_ARE_LOADING -> setItemVisibility(true, false, true, false, false)
                            TrainChangesState.TEXT_CHANGES_LOADED_NO_DIRECT -> setItemVisibility(true, false, false, true, false)
                            TrainChangesState.TEXT_DIRECT_LOADED_NO_CHANGES -> setItemVisibility(true, false, false, false, true)
                        }
                        // The button's listener is replaced on each bind with code 18.
                        changesButton.setOnClickListener(DispatchingClickListener(this, 18))
                    }
                }
            }

            // This uses the same payload scheme as the direct-train branch, but with its own key
            // and a single route price instead of one price per car type.
            2 -> {
                with(holder as? TrainRouteWithChangesViewHolder) {
                    val data = items[position] as RouteVariant
                    val bundle = payloads.getOrNull(0) as? Bundle
                    when {
                        bundle != null -> {
                            this?.run {
                                item = data
                                if (bundle.containsKey("payload_update_price_extended_route")) {
                                    // With animation, the price loader, price view and freshly
                                    // built price text go to H.a. Without it, bindPrice redraws
                                    // the price directly.
                                    if (bundle.getBoolean("payload_use_animation")) {
                                        H.a(priceLoader, priceView, buildPriceText())
                                    } else {
                                        bindPrice()
                                    }
                                }
                            }
                        }
                        else -> {
                            this?.run {
                                item = data

                                waitTimeView.text = item.arrivalStation
                                timeArrivalView.text = item.trainNumber
                                dateDepartureView.text = item.trainType
                                timeDepartureView.text = item.departureStation
                                // Example: departureHour 0 with departureMinute 45 uses the
                                // minutes-only string with 45. departureHour 2 with
                                // departureMinute 5 uses the hours-and-minutes string with 2 and
                                // 5.
                                tripDurationView.text = if (item.departureHour > 0) {
                                    context.getString(R.string.train_trip_duration_date_format, item.departureHour, item.departureMinute)
                                } else {
                                    context.getString(R.string.train_trip_duration_date_format_only_minutues, item.departureMinute)
                                }
                                // The same zero-hour rule picks the format for the arrival hour
                                // and minute.
                                waitTimeView.text = if (item.arrivalHour > 0) {
                                    context.getString(R.string.train_trip_duration_date_format, item.arrivalHour, item.arrivalMinute)
                                } else {
                                    context.getString(R.string.train_trip_duration_date_format_only_minutues, item.arrivalMinute)
                                }

                                // Null city names are shown as empty strings.
                                stationsView.setStations(item.fromCity.orEmpty(), item.toCity.orEmpty())

                                bindPrice()

                                with(changesContainer) {
                                    // Old segment rows are removed before rebuilding, so a
                                    // recycled holder never shows the previous route's segments.
                                    // New rows follow the order of segments, and null segments
                                    // leaves the container empty.
                                    removeAllViews()
                                    item.segments.orEmpty().forEach { segment ->
                                        val view = inflater.inflate(R.layout.train_number_and_stations_item, this, false)

                                        view.findViewById<TextView>(R.id.tvTrainNumber).also { tvTrainNumber ->
                                            tvTrainNumber.text = segment.trainNumber ?: ""
                                        }
                                        view.findViewById<TextView>(R.id.tvCategoryName).also { tvCategoryName ->
                                            segment.categoryNameUI
                                                .also { categoryNameUI ->
                                                    if (categoryNameUI != null) {
                                                        tvCategoryName.text = categoryNameUI
                                                        tvCategoryName.show()
                                                        // this@run names the holder explicitly, because
                                                        // inside with(changesContainer) a bare context would
                                                        // resolve to the container view's context.
                                                        tvCategoryName.background?.changeTint(R.attr.pb_secondaryColor_attr, this@run.context)
                                                    } else {
                                                        tvCategoryName.gone()
                                                    }
                                                }
                                        }
                                        view.findViewById<TrainStationsView>(R.id.trainStationsView).also { stationsView ->
                                            stationsView.setStations(segment.departureStationName, segment.arrivalStationName)
                                        }

                                        addView(view)
                                    }
                                }

                                // The whole route container dispatches clicks with code 19, and
                                // the listener is set again on every full bind.
                                routeContainer.setOnClickListener(DispatchingClickListener(this, 19))
                            }
                        }
                    }
                }
            }

            else -> {
                with(holder as? OtherDatesViewHolder) {
                    this?.run {
                        val item = items[position] as OtherDatesSearchItem
                        // searchData keeps the bound item on the holder. Since the holder is
                        // passed to setOnClickListener below, it is itself the click listener for
                        // both date texts.
                        searchData = item

                        nextDateText.text = item.fromStation
                        previousDateText.text = item.toStation
                        // withChanges drives nextDateText and directOnly drives previousDateText.
                        // A disabled text is drawn at half opacity. Example: withChanges true with
                        // directOnly false leaves the next text enabled at alpha 1.0 and the
                        // previous one disabled at 0.5.
                        nextDateText.isEnabled = searchData.withChanges
                        previousDateText.isEnabled = searchData.directOnly
                        nextDateText.alpha = if (searchData.withChanges) 1.0f else 0.5f
                        previousDateText.alpha = if (searchData.directOnly) 1.0f else 0.5f
                        nextDateText.setOnClickListener(this)
                        previousDateText.setOnClickListener(this)

                        // The start chevron sits on nextDateText and the end chevron on
                        // previousDateText, and both are set again on every bind.
                        nextDateText.setDrawables(start = R.drawable.chevron_left_ic)
                        previousDateText.setDrawables(end = R.drawable.chevron_right_ic)
                    }
                }
            }
        }
    }

    /**
     * Every binding is inflated with the parent's context and not attached, since RecyclerView
     * attaches the item view itself. All four holder kinds receive the same listener.
     */
    public override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> TrainRouteViewHolder(TrainRouteShortItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
            1 -> WithChangesButtonViewHolder(TrainSearchWithChangesButtonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
            2 -> TrainRouteWithChangesViewHolder(TrainRouteWithChangesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
            else -> OtherDatesViewHolder(TrainSearchOtherDatesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
        }
    }
}
