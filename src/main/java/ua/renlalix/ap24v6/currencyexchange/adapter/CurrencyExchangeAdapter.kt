/*
 * Binds CurrencyExchangeModel rows into currency_exchange_item views for a list of exchange rates.
 * Each bind resets the arrow and the row click, then sets the pair label and either a flag or a
 * description. It prints sale and purchase with saleFormat in the hint or primary color, and
 * switches the row between rate mode and edit mode, where a drag handle replaces the rates. The
 * constructor's handlers go into every CurrencyViewHolder, and each bind attaches fresh
 * DragStartTouchListener and ExchangeLongClickListener instances to the row.
 */
package ua.renlalix.ap24v6.currencyexchange.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.google.android.gms.internal.mlkit_vision_text_common.S
import com.google.android.gms.internal.mlkit_vision_text_common.x4
import java.math.RoundingMode
import java.text.DecimalFormat
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeModel
import ua.renlalix.core.base.BaseFragmentHelper
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.invisible
import ua.renlalix.core.utils.show
import ua.renlalix.pbthemes.ThemeUtilsPb

class CurrencyExchangeAdapter (
    val dragHandler: ExchangeFooterMarker?,
    val clickHandler: ExchangeRowMarker?,
    val clickListener: co.lordaria.flutter_contacts.crud.models.properties.a,
    val allowEdit: Boolean
) : BaseFragmentHelper(emptyList()) {

    /**
     * Read once per bind. When true, sale and purchase use the hint text color instead of the
     * primary one. Changing it only affects rows bound afterwards.
     */
    var highlightHint = false

    companion object {
        /**
         * Truncates rather than rounds, keeps 2 to 4 decimals and never groups digits. For
         * example, 41.23459 becomes 41.2345 and 41.5 becomes 41.50, with the separator taken from
         * the default locale.
         */
        val saleFormat = DecimalFormat().apply {
            isDecimalSeparatorAlwaysShown = false
            isGroupingUsed = false
            maximumFractionDigits = 4
            minimumFractionDigits = 2
            roundingMode = RoundingMode.DOWN
        }
        /**
         * Same truncation but with exactly two decimals, so 27.999 becomes 27.99.
         */
        val rateFormat = DecimalFormat().apply {
            isDecimalSeparatorAlwaysShown = false
            isGroupingUsed = false
            maximumFractionDigits = 2
            minimumFractionDigits = 2
            roundingMode = RoundingMode.DOWN
        }
    }

    /**
     * The cast holds because onCreateViewHolder only builds CurrencyViewHolder.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItem(holder as CurrencyViewHolder, position)
    }

    fun bindItem(holder: CurrencyViewHolder, position: Int) {
        // Positions index straight into data, so every item there must be a CurrencyExchangeModel.
        val model = data[position] as CurrencyExchangeModel
        val highlight = highlightHint
        holder.model = model
        // A recycled holder gets back the arrow and the row click of its init.
        holder.itemView.findViewById<View>(R.id.imgArrow).show(allowEdit)
        holder.itemContainer.setOnClickListener(com.amplifyframework.devmenu.a(holder, 13))

        // Rows quoted in UAH show just the code. Other rows show the pair, so currency EUR with
        // currencySale PLN gives EUR/PLN.
        val currency =
            if (model.currencySale == "UAH") model.currency else "${model.currency}/${model.currencySale}"

        holder.currencyText.text = currency

        // Four known pairs get a combined flag drawable and no description. Any other pair, and
        // every UAH row, passes the currency code through S.a to x4.e with the flag view and shows
        // the description when present.
        if (model.currencySale != "UAH") {
            if (model.currency == "USD"
                && model.currencySale == "EUR"
            ) {
                holder.flagView.setImageResource(R.drawable.ic_usd_eur)
                holder.descriptionText.gone()
            } else if (model.currency == "EUR"
                && model.currencySale == "PLN"
            ) {
                holder.flagView.setImageResource(R.drawable.ic_eur_pln)
                holder.descriptionText.gone()
            } else if (model.currency == "USD"
                && model.currencySale == "PLN"
            ) {
                holder.flagView.setImageResource(R.drawable.ic_usd_pln)
                holder.descriptionText.gone()
            } else if (model.currency == "EUR"
                && model.currencySale == "USD"
            ) {
                holder.flagView.setImageResource(R.drawable.ic_eur_usd)
                holder.descriptionText.gone()
                holder.itemView.findViewById<View>(R.id.imgArrow).apply {
                    // A CASH EUR/USD row hides its arrow with invisible() and gets a different
                    // click listener. Each bind restores both first, so this does not carry over
                    // to a recycled row.
                    if (model.type == "CASH") {
                        invisible()
                        holder.itemContainer.setOnClickListener(com.amplifyframework.devmenu.c(5))
                    }
                }
            } else {
                x4.e(
                    holder.flagView,
                    S.a(
                        model.currency
                    )
                )
                // The description value is turned into an Int and passed to setText(Int), which
                // looks it up as a string resource. A null value hides the line.
                model.currencyDescription?.toInt()?.let {
                    holder.descriptionText.show()
                    holder.descriptionText.setText(it)
                } ?: holder.descriptionText.gone()
            }
        } else {
            x4.e(
                holder.flagView, S.a(
                    model.currency
                )
            )

            model.currencyDescription?.toInt()?.let {
                holder.descriptionText.show()
                holder.descriptionText.setText(it)
            } ?: holder.descriptionText.gone()
        }

        // A null sale leaves the text null, so the view shows nothing. A null purchase is set to
        // an empty string.
        val saleText = model.sale?.let { saleFormat.format(it.toDouble()) }
        holder.saleText.text = saleText

        val purchaseText = model.purchase?.let { saleFormat.format(it.toDouble()) } ?: ""
        holder.purchaseText.text = purchaseText
        val textColor = ThemeUtilsPb.getColorByAttr(
            holder.saleText.context,
            if (highlight) R.attr.pb_hintTextColor_attr
            else R.attr.pb_primaryTextColor_attr
        )
        holder.saleText.setTextColor(textColor)
        holder.purchaseText.setTextColor(textColor)

        val isEditMode = model.isEditMode
        // Edit mode shows the drag handle and hides both rates, and normal mode does the reverse.
        holder.dragHandle.show(isEditMode)
        holder.saleText.show(!isEditMode)
        holder.purchaseText.show(!isEditMode)

        // Anchors the content block START_OF the drag handle in edit mode, or the purchase text
        // otherwise. addRule overwrites the earlier START_OF anchor, so repeated binds switch it
        // without piling up rules.
        with(holder.contentLayout) {
            val layoutParams = layoutParams as RelativeLayout.LayoutParams
            val anchorId = if (isEditMode) holder.dragHandle.id else holder.purchaseText.id
            layoutParams.addRule(holder.alignRule, anchorId)
            this.layoutParams = layoutParams
        }

        // New listeners are made on each bind so they hold this holder; a press on the handle
        // starts a drag.
        holder.dragHandle.setOnTouchListener(
            DragStartTouchListener(
                holder
            )
        )

        holder.container.setOnLongClickListener(
            ExchangeLongClickListener(
                holder
            )
        )
    }

    /**
     * Any non-empty payload skips binding entirely, so partial updates leave the row as it was.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: List<Any?>) {
        if (payloads.isEmpty())
            bindItem(holder as CurrencyViewHolder, position)
    }

    /**
     * holderType is ignored. Every row uses the same layout and gets the adapter's handlers and
     * allowEdit flag.
     */
    override fun onCreateViewHolder(parent: ViewGroup, holderType: Int): ViewHolder {
        return CurrencyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.currency_exchange_item,
                parent,
                false
            ),
            dragHandler,
            clickHandler,
            clickListener,
            allowEdit
        )
    }

}
