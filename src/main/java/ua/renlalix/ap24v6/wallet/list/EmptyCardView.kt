package ua.renlalix.ap24v6.wallet.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ua.renlalix.ap24v6.databinding.WalletViewEmptyCardBinding
import ua.renlalix.ap24v6.wallet.WalletCounts
import ua.renlalix.core.utils.show

/**
 * The card shown in place of an empty wallet section: a title, a text and an image, each given
 * as a resource id; an id of 0 leaves its part empty and hidden.
 */
class EmptyCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val binding = WalletViewEmptyCardBinding.inflate(LayoutInflater.from(context), this, true)

    /** cardCount is the title, envelopeCount the text and billCount the image. */
    fun setData(data: WalletCounts) {
        binding.tvTitle.text = if (data.cardCount != 0) context.getString(data.cardCount) else ""
        binding.tvTitle.show(data.cardCount != 0)
        binding.tvText.text = if (data.envelopeCount != 0) context.getString(data.envelopeCount) else ""
        binding.tvText.show(data.envelopeCount != 0)
        if (data.billCount != 0) binding.imgIcon.setImageResource(data.billCount) else binding.imgIcon.setImageDrawable(null)
        binding.imgIcon.show(data.billCount != 0)
    }
}
