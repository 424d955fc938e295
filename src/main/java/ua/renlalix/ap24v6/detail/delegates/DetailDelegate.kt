/*
 * Binds detail items of a single kind, chosen by the constructor's viewType; that value ties the
 * three overrides together. The override a tests whether an item belongs to that kind, c builds
 * the matching holder, and b casts holder and item to that kind and fills the views. Values 0 to 6
 * pick commission, currency message, group, key-value, media, phone and save-card; any other value
 * means sum. Every override casts without checking, so b's holder must come from c of a delegate
 * with the same viewType.
 */
package ua.renlalix.ap24v6.detail.delegates

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.android.gms.internal.mlkit_vision_text_common.x4
import com.hannesdorfmann.adapterdelegates4.a
import dynamic.components.R
import dynamic.components.elements.phone.pojo.Country
import ua.renlalix.ap24v6.databinding.ItemMediaBinding
import ua.renlalix.ap24v6.databinding.ItemPhoneNumberBinding
import ua.renlalix.ap24v6.services.detail.DetailItemType
import ua.renlalix.ap24v6.services.detail.model.DetailModel
import ua.renlalix.ap24v6.views.RoundedRectDrawable
import ua.renlalix.core.utils.getDpToPx
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.show
import ua.renlalix.pbthemes.ThemeUtilsPb

// One delegate for all detail item kinds; viewType selects the kind handled.
class DetailDelegate(
    activity: Activity,
    private val viewType: Int,
) : a<Any, Any, RecyclerView.ViewHolder>(activity) {

    /**
     * Every item is cast to DetailModel before the test, so a non-DetailModel item throws
     * ClassCastException instead of returning false. Case 1 is the only one matched by
     * detailViewType rather than by subtype.
     */
    override fun a(item: Any, items: List<Any>) = when (viewType) {
        0 -> (item as DetailModel) is CommissionModel
        1 -> (item as DetailModel).detailViewType == DetailItemType.CURRENCY_MESSAGE
        2 -> (item as DetailModel) is GroupDetailModel
        3 -> (item as DetailModel) is KeyValueModel
        4 -> (item as DetailModel) is MediaModel
        5 -> (item as DetailModel) is PhoneDetailModel
        6 -> (item as DetailModel) is SaveCardModel
        else -> (item as DetailModel) is SumModel
    }

    override fun b(item: Any, viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        when (viewType) {
            0 -> (viewHolder as CommissionViewHolder).commissionView.bind(item as CommissionModel)
            1 -> (viewHolder as ContainerViewHolder).view.findViewById<TextView>(R.id.tvMessage).text = (item as CurrencyMessageModel).message
            2 -> (viewHolder as GroupViewHolder).groupView.setDetailModel(item as GroupDetailModel)
            3 -> (viewHolder as KeyValueViewHolder).keyValueView.bind(item as KeyValueModel)
            4 -> {
                (item as MediaModel)
                with((viewHolder as MediaViewHolder).binding) {
                    // A new DashedLineDrawable is created and assigned on each bind; no color is
                    // passed, so it takes the theme divider color.
                    val dashedDrawable = DashedLineDrawable(viewHolder.context)
                    dashDivider.background = dashedDrawable
                    // Null and empty comments both hide the block. Visibility is set on both
                    // branches because a recycled holder keeps the previous item's state.
                    if (!item.comment.isNullOrEmpty()) {
                        comment.show()
                        commentText.text = item.comment
                    } else {
                        comment.gone()
                    }
                    x4.f(mediaImage, item.item.imageUrl, 8, null, CenterCrop(), 12)
                }
            }
            5 -> {
                (item as PhoneDetailModel)
                // A null countryCode becomes an empty string, which is not "UA" and so takes the
                // Country.getFlatUrl branch.
                val countryCode = item.countryCode ?: ""
                // Only the exact code "UA" uses the bundled ic_ua_flag_new resource; the
                // comparison is case-sensitive, so "ua" takes the URL branch.
                val isUA = "UA" == countryCode
                with((viewHolder as PhoneNumberViewHolder).binding) {
                    if (!isUA) {
                        x4.c(icon, Country.getFlatUrl(countryCode), 30)
                    } else {
                        icon.setImageResource(ua.renlalix.ap24.R.drawable.ic_ua_flag_new)
                    }
                    operator.text = item.operator
                    value.text = item.number
                }
            }
            // Nothing is bound for the save-card kind; its view is entirely the layout inflated in
            // c.
            6 -> {
                (item as SaveCardModel)
            }

            else -> {
                (viewHolder as SumViewHolder).sumView.bind(item as SumModel)
            }
        }
    }

    /**
     * Kinds 0, 2, 3 and the default build custom views in code. Kinds 1 and 6 inflate layouts
     * through the passed inflater. Kinds 4 and 5 inflate view bindings from the parent's context.
     */
    override fun c(inflater: LayoutInflater, parent: ViewGroup) = when (viewType) {
        0 -> CommissionViewHolder(CommissionView(parent.context, null))
        1 -> {
            val view = inflater.inflate(ua.renlalix.ap24.R.layout.detail_warn_message_view, parent, false)
            val bgColor: Int = ThemeUtilsPb.getColorByAttr(
                parent.context,
                ua.renlalix.ap24.R.attr.pb_warningBackgroundColor_attr
            )
            // The rounded warning background, with corner radius getDpToPx(8f), is attached once
            // here at creation, so b only replaces the message text on each bind.
            val drawable = RoundedRectDrawable(getDpToPx(8f), bgColor)
            view.findViewById<View>(ua.renlalix.ap24.R.id.llBackground).background = drawable
            ContainerViewHolder(view)
        }
        2 -> GroupViewHolder(GroupView(parent.context, null))
        3 -> KeyValueViewHolder(KeyValueView(parent.context, null))
        4 -> MediaViewHolder(
            parent.context,
            ItemMediaBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        )
        5 -> PhoneNumberViewHolder(
            ItemPhoneNumberBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        )
        6 -> {
            val saveCardView = inflater.inflate(ua.renlalix.ap24.R.layout.save_card_into_wallet_view, parent, false)
            SimpleViewHolder(saveCardView)
        }
        else -> SumViewHolder(SumView(parent.context, null))
    }
}
