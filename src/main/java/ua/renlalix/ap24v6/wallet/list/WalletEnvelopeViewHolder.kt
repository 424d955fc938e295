/*
 * Holds one envelope row and reacts to drag. Drag start expands the row and animates it back to
 * full size, while drag end compacts it and raises it. Both paths report to the adapter's
 * onItemClick.
 */
package ua.renlalix.ap24v6.wallet.list

import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.bitmap_recycle.b
import ua.renlalix.ap24v6.databinding.WalletEnvelopeItemBinding
import ua.renlalix.ap24v6.services.train.payment.PaymentDeferredAction
import ua.renlalix.ap24v6.wallet.helpers.WalletActionListener
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.onClickSingle
import ua.renlalix.core.utils.setListener
import ua.renlalix.p24core.cards.ui.CardGroupItem

class WalletEnvelopeViewHolder(
    private val callbacks: EnvelopeAdapter,
    val binding: WalletEnvelopeItemBinding
) : RecyclerView.ViewHolder(binding.root), WalletActionListener {

    var cardView: CardGroupItem? = null

    val bitmapPool = b(27)

    init {
        // Row taps go through PaymentDeferredAction with mode 9, and touches on the blocked-card
        // image go to WalletSearchTouchListener.
        binding.root.onClickSingle(PaymentDeferredAction(9, this, callbacks))
        binding.envelopeItemView.binding.flCardImgBlocked.setOnTouchListener(
            WalletSearchTouchListener(0, callbacks, this)
        )
    }


    override fun onDragStart() {
        binding.envelopeItemView.setCompact(false)
        binding.root.z = 0f
        binding.envelopeItemView.setElevation(2.dpToPx.toFloat())
        // The listener is AnimatorCallback mode 0, which registers a mode-1 callback through
        // onAnimationEnd; that callback calls onItemClick(false).
        binding.root.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(150L)
            .setInterpolator(
                AccelerateDecelerateInterpolator()
            )
            .setListener(AnimatorCallback(callbacks, 0))
    }

    override fun onDragEnd() {
        binding.envelopeItemView.setCompact(true)
        binding.root.z = 10f
        // onItemClick(true) is called immediately here, not after an animation as in onDragStart.
        callbacks.onItemClick?.invoke(true)
        binding.envelopeItemView.setElevation(4.dpToPx.toFloat())
    }

}
