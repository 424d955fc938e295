/*
 * Builds the placeholder list item for EmptyOpenBankingModel entries. It inflates a themed layout
 * with a rounded background and makes two controls call the same supplier. As binding does
 * nothing, the holder is complete once created.
 */
package ua.renlalix.ap24v6.wallet.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.hannesdorfmann.adapterdelegates4.a
import dynamic.components.elements.button.ButtonComponentViewImpl
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.views.RoundedRectDrawable
import ua.renlalix.ap24v6.wallet.EmptyOpenBankingModel
import ua.renlalix.ap24v6.wallet.WalletFragmentSupplier
import ua.renlalix.ap24v6.wallet.WalletObserver
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.setPaddings
import ua.renlalix.p24core.cards.ui.CardLayoutMetrics
import ua.renlalix.pbthemes.ThemeUtilsPb

class EmptyOpenBankingDelegate(
    private val context: FragmentActivity,
    private val marginHelper: CardLayoutMetrics,
    private val openBankingCallback: WalletFragmentSupplier
) : a<EmptyOpenBankingModel, WalletObserver, EmptyOpenBankingHolder>(context) {
    /**
     * True only for EmptyOpenBankingModel entries.
     */
    override fun a(item: WalletObserver, items: List<WalletObserver>): Boolean {
        return item is EmptyOpenBankingModel
    }

    override fun c(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): EmptyOpenBankingHolder {
        // Inflated with a null root, so it is not attached to parent here; padding and background
        // are set before the holder wraps it.
        return layoutInflater.inflate(R.layout.wallet_create_open_banking, null, false).apply {
            val bgColor = ThemeUtilsPb.getColorByAttr(this@EmptyOpenBankingDelegate.context, R.attr.pb_backgroundColor_attr)
            // Horizontal padding is marginHelper's half padding and vertical padding is zero,
            // matching the envelope placeholder.
            val paddingH = marginHelper.getHalfPadding()
            val paddingV  = 0
            setPaddings(paddingH, paddingV, paddingH, paddingV)
            findViewById<View>(R.id.llOpenBanking).background =
                RoundedRectDrawable(8f.dpToPx, bgColor)
        }.let {
            EmptyOpenBankingHolder(it).apply {
                val connectButton = it.findViewById<ButtonComponentViewImpl>(R.id.bConnect)

                // The add-card text and the connect button both invoke openBankingCallback, so
                // either tap has the same effect.
                it.findViewById<TextView>(R.id.tvAddCard).setOnClickListener {
                    openBankingCallback.invoke()
                }

                connectButton.setOnClickListener {
                    openBankingCallback.invoke()
                }
            }
        }
    }

    /**
     * Nothing to bind; all setup happens in c.
     */
    override fun b(
        item: EmptyOpenBankingModel,
        viewHolder: EmptyOpenBankingHolder,
        payloads: List<Any>
    ) {
    }
}
