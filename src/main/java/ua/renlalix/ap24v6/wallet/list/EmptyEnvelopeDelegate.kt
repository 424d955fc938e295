/*
 * Builds the placeholder list item for EmptyEnvelopeModel entries. It inflates a themed layout
 * with a rounded background and wires its create and member controls to two suppliers through
 * ClickHandler. Binding does nothing, so every view is fully set up when the holder is created.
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
import ua.renlalix.ap24v6.services.transfer.unknown_status.ClickHandler
import ua.renlalix.ap24v6.views.RoundedRectDrawable
import ua.renlalix.ap24v6.wallet.EmptyEnvelopeModel
import ua.renlalix.ap24v6.wallet.WalletFragmentSupplier
import ua.renlalix.ap24v6.wallet.WalletObserver
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.setPaddings
import ua.renlalix.p24core.cards.ui.CardLayoutMetrics
import ua.renlalix.pbthemes.ThemeUtilsPb

class EmptyEnvelopeDelegate(
    private val context: FragmentActivity,
    private val marginHelper: CardLayoutMetrics,
    private val createCallback: WalletFragmentSupplier,
    private val memberCallback: WalletFragmentSupplier
) : a<EmptyEnvelopeModel, WalletObserver, EmptyEnvelopeHolder>(context) {

    /**
     * Accepts only EmptyEnvelopeModel entries; the rest of the list is ignored.
     */
    override fun a(item: WalletObserver, items: List<WalletObserver>): Boolean {
        return item is EmptyEnvelopeModel
    }

    override fun c(layoutInflater: LayoutInflater, parent: ViewGroup): EmptyEnvelopeHolder =
        layoutInflater.inflate(R.layout.wallet_create_envelope, null, false).apply {
            val bgColor = ThemeUtilsPb.getColorByAttr(this@EmptyEnvelopeDelegate.context, R.attr.pb_backgroundColor_attr)
            // Horizontal padding is marginHelper's half padding; vertical padding is zero.
            val paddingH = marginHelper.getHalfPadding()
            val paddingV  = 0
            setPaddings(paddingH, paddingV, paddingH, paddingV)
            // Rounded background with 8 dp corners in the theme background color.
            findViewById<View>(R.id.llEnvelope).background =
                RoundedRectDrawable(8f.dpToPx, bgColor)
        }.let {
            EmptyEnvelopeHolder(it).apply {
                // The create button and the member text each get a ClickHandler carrying their own
                // supplier and the mode numbers 5 and 6 respectively.
                it.findViewById<ButtonComponentViewImpl>(R.id.bCreate).setOnClickListener(
                    ClickHandler(
                        createCallback,
                        5
                    )
                )
                it.findViewById<TextView>(R.id.bEnvelopeMember).setOnClickListener(
                    ClickHandler(
                        memberCallback,
                        6
                    )
                )
            }
}

    /**
     * Empty because the layout carries no per-item data.
     */
    override fun b(
        item: EmptyEnvelopeModel,
        viewHolder: EmptyEnvelopeHolder,
        payloads: List<Any>
    ) {
    }
}
