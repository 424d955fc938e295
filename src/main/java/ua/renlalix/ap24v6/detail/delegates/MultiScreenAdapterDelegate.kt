/*
 * Implements one AdapterDelegate whose constructor argument variant selects among eleven numbered
 * cases and a fallback. The variant decides which list element this instance claims, which view
 * holder it creates and how it binds that row. All three overrides switch on the same variant
 * value, so one instance always takes matching branches in isForViewType, onCreateViewHolder and
 * onBindViewHolder. The list T is treated as an untyped List whose elements are cast per branch,
 * so an instance should only serve lists whose elements fit its variant. The cases cover detail
 * screen rows, income entry rows, market rows, archive date, divider and loading rows, and train
 * route rows.
 */
package ua.renlalix.ap24v6.detail.delegates

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.content.res.AppCompatResources
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import dynamic.components.elements.money.MoneyComponentViewImpl
import java.text.DateFormat
import java.text.SimpleDateFormat
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.FacePayMarketItemBinding
import ua.renlalix.ap24v6.databinding.TrainFromStationBinding
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.DigitsOnlyTextListener
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoItem
import ua.renlalix.ap24v6.services.detail.DetailItemType
import ua.renlalix.ap24v6.services.detail.delegates.DetailDelegateViewHolder
import ua.renlalix.ap24v6.services.detail.delegates.DetailFieldViewHolder
import ua.renlalix.ap24v6.services.detail.delegates.DetailFromCardView
import ua.renlalix.ap24v6.services.detail.delegates.DetailFromPhoneView
import ua.renlalix.ap24v6.services.detail.delegates.DetailItemViewHolder
import ua.renlalix.ap24v6.services.detail.delegates.DetailUsualView
import ua.renlalix.ap24v6.services.detail.model.DetailFromCardModel
import ua.renlalix.ap24v6.services.detail.model.DetailFromPhoneModel
import ua.renlalix.ap24v6.services.detail.model.DetailModel
import ua.renlalix.ap24v6.services.detail.model.DetailUsualModel
import ua.renlalix.ap24v6.services.facepay.markets.FacePayMarketModel
import ua.renlalix.ap24v6.services.facepay.markets.FacePayMarketViewHolder
import ua.renlalix.ap24v6.services.train.archive.DateViewHolder
import ua.renlalix.ap24v6.services.train.archive.ListItem
import ua.renlalix.ap24v6.services.train.archive.RowType
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchiveDate
import ua.renlalix.ap24v6.services.train.detail.adapter.ButtonViewHolder
import ua.renlalix.ap24v6.services.train.detail.adapter.FromStationViewHolder
import ua.renlalix.ap24v6.services.train.detail.adapter.StationViewHolder
import ua.renlalix.ap24v6.services.train.detail.adapter.models.RouteLayout
import ua.renlalix.ap24v6.services.train.detail.adapter.models.StationRange
import ua.renlalix.ap24v6.services.train.detail.adapter.models.SummaryKind
import ua.renlalix.ap24v6.services.train.detail.adapter.models.SegmentType
import ua.renlalix.ap24v6.services.train.detail.adapter.models.StationPointItem
import ua.renlalix.ap24v6.services.train.detail.adapter.models.TextPointItem
import ua.renlalix.ap24v6.services.train.detail.adapter.models.WagonItem
import ua.renlalix.core.utils.changeTint
import ua.renlalix.core.utils.onTextChange
import ua.renlalix.core.utils.orZero
import ua.renlalix.core.utils.setTextColorFromAttr
import ua.renlalix.core.utils.show
import ua.renlalix.pbthemes.ThemeUtilsPb
import unnamed.StringHelpers

/**
 * Adapter delegate that serves several item kinds; [variant] selects which one.
 */
class MultiScreenAdapterDelegate<T : Any>(
    private val variant: Int,
) : AdapterDelegate<T>() {

    /**
     * Variants 0, 2, 3 and 4 compare the detailViewType of a DetailModel, variants 6 to 8 compare
     * the RowType of a ListItem, and 9, 10 and the fallback test the element's class. The hard
     * casts throw ClassCastException if the element has another type.
     */
    override fun isForViewType(list: T, position: Int): Boolean {
        val items = list as List<*>
        return when (variant) {
            0 -> (items[position] as DetailModel).detailViewType == DetailItemType.DIVIDER
            1 -> {
                val incomeType = (items[position] as AdditionalInfoItem).questionId
                // Only question ids "16" and "18" use this row; an item with any other id, such as
                // "17", is not claimed by variant 1.
                incomeType == "16" || incomeType == "18"
            }
            2 -> (items[position] as DetailModel).detailViewType == DetailItemType.FROM_CARD
            3 -> (items[position] as DetailModel).detailViewType == DetailItemType.FROM_PHONE
            4 -> (items[position] as DetailModel).detailViewType == DetailItemType.USUAL
            // Variant 5 claims every position regardless of content, so every element it is asked
            // about is later cast to FacePayMarketModel when bound.
            5 -> true
            6 -> (items[position] as ListItem).type == RowType.DATE
            7 -> (items[position] as ListItem).type == RowType.DIVIDER
            8 -> (items[position] as ListItem).type == RowType.LOADING
            // From variant 9 on, the check is a type test rather than a cast, so it cannot throw;
            // any variant above 10 falls through to the StationPointItem test.
            9 -> items[position] is WagonItem
            10 -> items[position] is TextPointItem
            else -> items[position] is StationPointItem
        }
    }

    override fun onBindViewHolder(
        list: T,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        // Payloads are not read; every bind redraws the whole row.
        val items = list as List<*>
        when (variant) {

            // Plain divider rows carry no data, so there is nothing to bind; variant 7 behaves the
            // same way.
            0 -> {
            }
            1 -> {
                // Views are looked up by id on each bind because this variant uses an
                // EmptyViewHolder that holds no view references.
                val moneyView = holder.itemView.findViewById<MoneyComponentViewImpl>(R.id.mcAdditionalInfoItem)
                val infoItem = items[position] as AdditionalInfoItem
                val context = moneyView.context
                // Id "16" gets the main income label, and the only other accepted id, "18", gets
                // the additional income label.
                val label = context.getString(
                    if (infoItem.questionId == "16") R.string.credit_limit_main_income
                    else R.string.credit_limit_additional_income
                )
                moneyView.setStateLabel(label)
                // The stored answer is shown as the value, with the currency code "UAH" passed to
                // the money component.
                moneyView.setValue(infoItem.answer, "UAH")
                val editText = moneyView.editText
                // The text listener is built around infoItem, which ties edits in this field to
                // the item bound at this position.
                editText.onTextChange(DigitsOnlyTextListener(infoItem))
            }
            2 -> {
                // Holder and model are checked with is rather than cast, so a mismatched pair
                // leaves the row unchanged instead of throwing; the model reaches the view through
                // the holder's delegate property.
                if (holder is DetailItemViewHolder) {
                    val detailModel = items[position] as DetailModel
                    if (detailModel is DetailFromCardModel) {
                        holder.delegate.detailModel = detailModel
                    }
                }
            }
            3 -> {
                if (holder is DetailDelegateViewHolder) {
                    val detailModel = items[position] as DetailModel
                    if (detailModel is DetailFromPhoneModel) {
                        holder.delegate.detailModel = detailModel
                    }
                }
            }
            4 -> {
                if (holder is DetailFieldViewHolder) {
                    val detailModel = items[position] as DetailModel
                    if (detailModel is DetailUsualModel) {
                        holder.delegate.detailModel = detailModel
                    }
                }
            }
            5 -> {
                val marketHolder = holder as? FacePayMarketViewHolder
                if (marketHolder != null) {
                    val model = items[position] as FacePayMarketModel
                    // Every row except the last shows its divider; with 3 items, positions 0 and 1
                    // get one and position 2 does not.
                    val showDivider = position < items.size - 1
                    val titleView = marketHolder.titleView
                    titleView.text = model.title
                    val title = model.title
                    // The title text is set first, and the view is then hidden whenever the title
                    // is null or empty.
                    titleView.show(!title.isNullOrEmpty())
                    // The subtitle is built by StringHelpers.concatThree from the description, a
                    // newline string and the address.
                    marketHolder.subtitleView.text =
                        StringHelpers.concatThree(model.description, "\n", model.address)
                    marketHolder.container.setOnClickListener(com.amplifyframework.devmenu.a(marketHolder, 27))
                    marketHolder.divider.show(showDivider)
                }
            }
            6 -> {
                val dateHolder = holder as? DateViewHolder
                if (dateHolder != null) {
                    val dateItem = items[position] as TrainTicketsArchiveDate
                    // The stored date must match the pattern "yyyy-MM-dd HH:mm". It is parsed with
                    // that pattern and reformatted as weekday, day, month name and year. A string
                    // that does not fit raises ParseException here.
                    val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
                    val formatted = SimpleDateFormat("EEEE, dd MMMM yyyy").format(format.parse(dateItem.date))
                    dateHolder.dateView.text = formatted
                }
            }
            7 -> {
            }
            8 -> {
                val progress = holder.itemView.findViewById<View>(R.id.pb)
                // The spinner shows only when the list holds more than one element, so a list with
                // just the loading row keeps it hidden.
                progress.show(items.size > 1)
            }
            9 -> {
                val vh = holder as? ButtonViewHolder
                if (vh != null) {
                    val timeItem = items[position] as WagonItem
                    // The item is stored on the holder first because the later lines read type and
                    // seatCount back through vh.item.
                    vh.item = timeItem
                    // TOTAL summaries get an active background tint and hint-colored text; every
                    // other kind gets a translucent warning tint and warning-colored text.
                    val message = when (timeItem.type) {
                        SummaryKind.TOTAL -> R.attr.p24_activeColor_attr
                        else -> R.attr.pb_warningColorAlpha_attr
                    }

                    val ctx = vh.context
                    val colorPrimary = ColorStateList.valueOf(
                        ThemeUtilsPb.getColorByAttr(ctx, message)
                    )
                    ViewCompat.setBackgroundTintList(vh.button, colorPrimary)
                    vh.button.setTextColor(
                        ThemeUtilsPb.getColorByAttr(
                            ctx, when (vh.item.type) {
                                SummaryKind.TOTAL -> R.attr.pb_hintTextColor_attr
                                else -> R.attr.pb_warningColor_attr
                            }
                        )
                    )

                    val current = vh.item
                    // carIndex fills the hours slot and seatCount the minutes slot. With carIndex
                    // 2 and seatCount 15, the hours-and-minutes format receives 2 and 15, while a
                    // carIndex of 0 falls back to the minutes-only format.
                    val duration =
                        if (current.carIndex > 0) ctx.getString(
                            R.string.train_trip_duration_date_format,
                            current.carIndex,
                            vh.item.seatCount
                        )
                        else ctx.getString(
                            R.string.train_trip_duration_date_format_only_minutues,
                            current.seatCount
                        )

                    // The duration text is then inserted into either a total-time or a change-time
                    // template, chosen by the same TOTAL check.
                    vh.button.text = ctx.getString(
                        when (vh.item.type) {
                            SummaryKind.TOTAL -> R.string.train_time_in_trip_total
                            else -> R.string.train_time_in_change
                        }, duration
                    )
                }
            }
            10 -> {
                val stationHolder = holder as? StationViewHolder
                if (stationHolder != null) {
                    val pointItem = items[position] as TextPointItem
                    // The item is stored before the when blocks, which read pointState back
                    // through the holder.
                    stationHolder.item = pointItem
                    stationHolder.stationView.text = pointItem.text

                    val ctx = stationHolder.context
                    // The when covers all three StationRange values without an else: an in-range
                    // point draws a solid line, an out-of-range point a dotted line, and the last
                    // point no line.
                    val backgroundRes = when (stationHolder.item.pointState) {
                        StationRange.IN_RANGE -> R.drawable.train_line_vertical_bg
                        StationRange.OUT_OF_RANGE -> R.drawable.train_dotted_line_vertical_bg
                        StationRange.LAST -> R.drawable.transparent_background
                    }
                    val divider = stationHolder.divider
                    divider.background = AppCompatResources.getDrawable(ctx, backgroundRes)
                    // mutate() gives this drawable its own state before tinting, so the tint does
                    // not spread to other views that load the same drawable resource.
                    val dividerBackground = divider.background.mutate()
                    dividerBackground.changeTint(R.attr.pb_dividerColor_attr, ctx)
                    divider.background = dividerBackground

                    // Only in-range stations use the secondary text color; out-of-range and last
                    // stations use the hint color.
                    stationHolder.stationView.setTextColorFromAttr(
                        when (stationHolder.item.pointState) {
                            StationRange.IN_RANGE -> R.attr.pb_secondaryTextColor_attr
                            else -> R.attr.pb_hintTextColor_attr
                        }
                    )
                }
            }
            else -> {
                val stationHolder = holder as? FromStationViewHolder
                if (stationHolder != null) {
                    val stationItem = items[position] as StationPointItem
                    stationHolder.item = stationItem
                    val iconColorAttr = when (stationItem.pointState) {
                        // Icon color depends only on whether the point is a change. Line
                        // style depends on the position in the route.
                        SegmentType.START_SIMPLE,
                        SegmentType.END_SIMPLE,
                        SegmentType.END_WITH_CONTINUATION -> R.attr.pb_primaryColor_attr
                        SegmentType.START_CHANGE,
                        SegmentType.END_CHANGE -> R.attr.pb_warningColor_attr
                    }
                    // The icon tint is applied as a ColorStateList resolved from the theme
                    // attribute chosen above.
                    val ctx = stationHolder.context
                    stationHolder.icon.imageTintList =
                        ColorStateList.valueOf(ThemeUtilsPb.getColorByAttr(ctx, iconColorAttr))

                    // The divider line is solid for start points, absent for end points, and
                    // dotted when a segment ends but the route continues.
                    val lineRes = when (stationHolder.item.pointState) {
                        SegmentType.START_SIMPLE,
                        SegmentType.START_CHANGE -> R.drawable.train_line_vertical_bg
                        SegmentType.END_SIMPLE,
                        SegmentType.END_CHANGE -> R.drawable.transparent_background
                        SegmentType.END_WITH_CONTINUATION -> R.drawable.train_dotted_line_vertical_bg
                    }
                    val lineView = stationHolder.divider
                    lineView.background = AppCompatResources.getDrawable(ctx, lineRes)
                    // This uses the same mutate-then-tint step as intermediate stations, so the
                    // shared drawable keeps its own color.
                    val lineBackground = lineView.background.mutate()
                    lineBackground.changeTint(R.attr.pb_dividerColor_attr, ctx)
                    lineView.background = lineBackground

                    val current = stationHolder.item
                    // current.number is used as a string resource id and formatted with
                    // headerDate, so it must refer to a format string resource.
                    stationHolder.stationName.text = ctx.getString(current.number, current.headerDate)
                    stationHolder.time.text = stationHolder.item.time
                    stationHolder.platform.text = stationHolder.item.station

                    val tripInfoView = stationHolder.dateLabel
                    val tripInfo = stationHolder.item.timeInfo
                    if (tripInfo != null) {
                        val minutes = tripInfo.minutes
                        val hours = tripInfo.hours
                        // Hours above zero select the hours-and-minutes text, and otherwise only
                        // minutes are shown. For example, hours 0 and minutes 40 give the
                        // minutes-only form, which is then wrapped in the in-trip template.
                        var tripText = ctx.getString(
                            R.string.train_in_trip,
                            if (hours > 0) ctx.getString(
                                R.string.train_trip_duration_date_format,
                                hours,
                                minutes
                            )
                            else ctx.getString(
                                R.string.train_trip_duration_date_format_only_minutues,
                                minutes
                            )
                        )
                        // A null layout is treated like SIMPLE and leaves the text unchanged.
                        // WITH_STOPS appends a space and the stops count, which is passed through
                        // orZero.
                        when (tripInfo.layout) {
                            RouteLayout.SIMPLE, null -> {
                            }
                            RouteLayout.WITH_STOPS -> {
                                tripText = StringHelpers.concatThree(
                                    tripText,
                                    " ",
                                    ctx.getString(R.string.train_stops_count, tripInfo.stops.orZero()
)
                                )
                            }
                        }
                        tripInfoView.text = tripText
                    }
                    // The label is hidden when timeInfo is null, so a recycled row does not show
                    // the previous station's trip text.
                    tripInfoView.show(tripInfo != null)
                }
            }
        }
    }

    /**
     * Each branch builds the holder that the matching bind branch expects. Variants 0, 1, 7 and 8
     * use EmptyViewHolder, so their binds either do nothing or find views by id.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return when (variant) {
            0 -> {
                // The divider row is a view constructed in code rather than inflated from a
                // layout.
                val view = DetailDividerView(parent.context)
                EmptyViewHolder(view)
            }
            1 -> {
                // Layouts are inflated against parent with attachToRoot false, so the parent's
                // layout params apply while RecyclerView adds the view itself.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.additional_info_money_component_item, parent, false)
                EmptyViewHolder(view)
            }
            2 -> {
                DetailItemViewHolder(DetailFromCardView(parent.context))
            }
            3 -> {
                DetailDelegateViewHolder(DetailFromPhoneView(parent.context))
            }
            4 -> {
                DetailFieldViewHolder(DetailUsualView(parent.context))
            }
            5 -> {
                // Market rows and departure station rows are built from view binding; the other
                // train rows pass the inflated view straight to their holders.
                FacePayMarketViewHolder(
                    FacePayMarketItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            6 -> {
                DateViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.train_tickets_archive_date_adapter_row, parent, false)
                )
            }
            7 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.train_tickets_archive_divider_adapter_row, parent, false)
                val dividerHolder = EmptyViewHolder(view)
                dividerHolder.itemView.context
                dividerHolder
            }
            8 -> {
                EmptyViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.train_tickets_archive_loading_adapter_row, parent, false)
                )
            }
            9 -> {
                ButtonViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.train_info_item, parent, false)
                )
            }
            10 -> {
                StationViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.train_intermediate_station, parent, false)
                )
            }
            else -> {
                // Any variant outside 0 to 10 builds this holder, which matches the
                // StationPointItem check and the fallback bind branch.
                FromStationViewHolder(
                    TrainFromStationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
        }
    }
}
