/*
 * Inflates its binding layout into this ConstraintLayout at construction and lets the list set the
 * card width through setSize.
 */
package ua.renlalix.ap24v6.wallet.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.WalletOpenBankingItemViewBinding
import ua.renlalix.p24core.cards.ui.CardSize
import ua.renlalix.pbthemes.ThemeUtilsPb

class OpenBankingItemView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    val cornerOutline = WalletOutlineProvider(DEFAULT_STATE)
    val binding: WalletOpenBankingItemViewBinding = WalletOpenBankingItemViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    private val primaryTextColor = ThemeUtilsPb.getColorByAttr(context, R.attr.pb_primaryTextColor_attr)

    /**
     * The width comes from cardSize while the height wraps its content, so the card can still grow
     * vertically. requestLayout applies the changed params.
     */
    fun setSize(cardSize: CardSize) {
        val viewCardParams = binding.cardView.layoutParams

        viewCardParams.width = cardSize.width
        viewCardParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        requestLayout()
    }
}
