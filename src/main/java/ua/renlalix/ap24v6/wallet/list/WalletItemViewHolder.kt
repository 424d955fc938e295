/*
 * A wallet card row that responds to drag callbacks by switching highlight, z-order and elevation.
 * Row clicks go through a PaymentDeferredAction, and drag-handle touches go through a
 * WalletSearchTouchListener, both built with this holder and the adapter. onDragStart animates the
 * row back to full alpha and scale and reports onSelect(false) when the animation ends; onDragEnd
 * reports onSelect(true) immediately.
 */
package ua.renlalix.ap24v6.wallet.list

import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.ap24v6.databinding.WalletItemBinding
import ua.renlalix.ap24v6.services.train.payment.PaymentDeferredAction
import ua.renlalix.ap24v6.wallet.helpers.WalletActionListener
import ua.renlalix.core.utils.getDpToPx
import ua.renlalix.core.utils.onClickSingle
import ua.renlalix.core.utils.setListener
import ua.renlalix.p24core.cards.ui.CardGroupItem

class WalletItemViewHolder(
    val walletAdapter: WalletCardAdapter,
    val binding: WalletItemBinding
) : RecyclerView.ViewHolder(binding.root), WalletActionListener {
    /**
     * Nullable, and nothing in this class assigns it.
     */
    var card: CardGroupItem? = null
    val bitmapPool: com.bumptech.glide.load.engine.bitmap_recycle.b =
        com.bumptech.glide.load.engine.bitmap_recycle.b(27)

    init {
        binding.root.onClickSingle(
            PaymentDeferredAction(
                12,
                this,
                walletAdapter
            )
        )
        val onTouchListener = WalletSearchTouchListener(
            1,
            walletAdapter,
            this
        )

        // The touch listener goes only on the drag handle image, not on the whole row.
        binding.cardItemView.binding.imgDrag.setOnTouchListener(onTouchListener)
    }

    override fun onDragStart() {
        with(binding) {
            cardItemView.setHighlighted(false)
            // z 0 and 2dp elevation are the resting values, compared with the z of 10 and 4dp
            // elevation set in onDragEnd.
            root.z = 0F
            cardItemView.elevation = 2.getDpToPx().toFloat()
            val animation = root
                .animate()
                .alpha(1.0F)
                .scaleX(1.0F)
                .scaleY(1.0F)
                .setDuration(150L)
                .setInterpolator(AccelerateDecelerateInterpolator())
            // A kind 1 callback chains a kind 2 callback, so the end of this animation reports
            // onSelect(false).
            animation.setListener(WalletItemCallback(walletAdapter, 1))
        }
    }

    override fun onDragEnd() {
        with(binding) {
            cardItemView.setHighlighted(true)
            root.z = 10F
            // Selection is reported before the elevation rises; it pairs with the false sent when
            // onDragStart's animation ends.
            walletAdapter.onSelect?.invoke(true)
            cardItemView.elevation = 4.getDpToPx().toFloat()
        }
    }
}
