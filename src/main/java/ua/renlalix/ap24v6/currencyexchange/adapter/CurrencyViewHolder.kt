/*
 * Looks up and keeps the views of one currency row for the adapter to fill, and applies the
 * initial arrow visibility and row click at creation. model is set by the adapter's bindItem
 * before use, and reading it earlier throws. The handlers are kept so the drag and click listeners
 * attached to this row can reach them.
 */
package ua.renlalix.ap24v6.currencyexchange.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeModel
import ua.renlalix.core.utils.show

class CurrencyViewHolder(
    view: View,
    val dragHandler: ExchangeFooterMarker?,
    val clickHandler: ExchangeRowMarker?,
    val clickListener: co.lordaria.flutter_contacts.crud.models.properties.a,
    showArrow: Boolean
) : ViewHolder(view), ExchangeHeaderMarker {

    lateinit var model: CurrencyExchangeModel
    val flagView = view.findViewById<ImageView>(R.id.ivFlag)
    val contentLayout = view.findViewById<LinearLayout>((R.id.llCurrencyContent))
    val divider = view.findViewById<View>(R.id.vDivider)
    /**
     * container and itemContainer look up the same id, so they name one view, and click and
     * long-click listeners set through either land on it.
     */
    val container = view.findViewById<RelativeLayout>(R.id.rlContainer)
    val dragHandle = view.findViewById<ImageView>(R.id.ivDrag)
    val currencyText = view.findViewById<TextView>(R.id.tvCurrency)
    val descriptionText = view.findViewById<TextView>(R.id.tvCurrencyDescription)
    val saleText = view.findViewById<TextView>(R.id.tvSale)
    val purchaseText = view.findViewById<TextView>(R.id.tvPurchase)
    val itemContainer = view.findViewById<View>(R.id.rlContainer)
    /**
     * The rule the adapter uses to place contentLayout before its anchor view.
     */
    val alignRule = RelativeLayout.START_OF

    init {
        view.findViewById<View>(R.id.imgArrow).show(showArrow)
        itemContainer.setOnClickListener(com.amplifyframework.devmenu.a(this, 13))
    }

    companion object {
        const val viewType = 0
    }

}
