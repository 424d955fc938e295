/*
 * Draws SuggestionItem rows in the autocomplete list using TrainSuggestionViewHolder.
 * onCreateViewHolder inflates the train item layout and hands it the delegate's click listener.
 * onBindViewHolder stores the item and current search text on the holder. It then sets the title
 * and subtitle with the search text highlighted, attaches a click dispatcher and shows or hides
 * the icon and divider.
 */
package ua.renlalix.ap24v6.services.train.start

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.mlkit_vision_text_common.J
import dynamic.components.R
import dynamic.components.elements.autoComplete.AutocompleteAdapterClickListener
import dynamic.components.elements.autoComplete.AutocompleteComponentData
import dynamic.components.elements.autoComplete.SearchTextAdapterDelegate
import ua.renlalix.ap24v6.services.mobipay.DispatchingClickListener
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.inflate
import ua.renlalix.core.utils.setMargins
import ua.renlalix.core.utils.show
import ua.renlalix.pbthemes.ThemeUtilsPb

class TrainSuggestionAdapterDelegate(listener: AutocompleteAdapterClickListener) : SearchTextAdapterDelegate<List<AutocompleteComponentData>>(listener) {

    /**
     * This delegate only takes SuggestionItem items. Any other item type goes to a
     * different delegate.
     */
    override fun isForViewType(items: List<AutocompleteComponentData>, position: Int): Boolean = items[position] is SuggestionItem

    override fun onBindViewHolder(items: List<AutocompleteComponentData>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {

        // Rows of other types, or holders of another class, are skipped silently rather than
        // failing.
        val item = items[position] as? SuggestionItem ?: return

        val vh = holder as? TrainSuggestionViewHolder ?: return

        val text = searchText
        // These lateinit holder fields must be set here, before anything reads them, or the read
        // throws.
        vh.item = item
        vh.searchText = text

        var title: CharSequence = item.value
        // With an em dash, split[0] and split[1] go into the call below with the small text size
        // and secondary text colour. For "A—B—C", split[1] is only "B". Without a dash, the raw
        // value is used.
        title = if (title.contains("—")) {
            val split = vh.item.value.split("—")

            J.a(vh.context, split[0], split[1],
                    vh.context.resources.getDimensionPixelSize(R.dimen.p24_textSize_small),
                    ThemeUtilsPb.getColorByAttr(vh.context, ua.renlalix.ap24.R.attr.pb_secondaryTextColor_attr))

        } else {
            vh.item.value
        }

        // An empty title hides its view, so the row does not keep a blank line.
        if (title.isEmpty()) {
            vh.titleView.gone()
        } else {
            setSpannableText(vh.titleView, title, text)
            vh.titleView.show()
        }

        // subtitle must be non-null; !! throws otherwise.
        val subtitle = vh.item.subtitle!!
        if (subtitle.isEmpty()) {
            vh.subtitleView.gone()
        } else {
            vh.subtitleView.show()
            setSpannableText(vh.subtitleView, subtitle, text)
        }

        // setOnClickListener replaces the listener from any earlier bind of this recycled holder.
        vh.clickableLayout.setOnClickListener(DispatchingClickListener(vh, 20))

        // With no icon info, the icon and divider are hidden and binding stops here, so the
        // divider's margins are left unchanged.
        val iconInfo = item.icon ?: run {
            vh.iconView.gone()
            vh.dividerView.gone()
            return
        }
        // The divider's visibility follows iconInfo.isPopular, but the icon itself is always shown.
        vh.dividerView.show(iconInfo.isPopular)
        // 16 dp is converted to pixels for the current screen density.
        vh.dividerView.setMargins(16.dpToPx)

        val iconRes = iconInfo.leadingIconRes
        vh.iconView.setImageResource(iconRes)
        vh.iconView.show()
    }


    /**
     * The holder gets the same clickListener the delegate was built with.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = TrainSuggestionViewHolder(
            parent.inflate(ua.renlalix.ap24.R.layout.autocomplete_component_item_train),
            clickListener
    )
}
