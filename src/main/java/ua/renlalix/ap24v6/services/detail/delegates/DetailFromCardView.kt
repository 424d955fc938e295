/*
 * Binds a DetailFromCardModel into a description layout each time detailModel is assigned. From
 * the account and isNeedToFormatCardNumber the setter decides whether a number shows at all. That
 * number goes into the value line, or into a separate card-number line when a name takes the value
 * line, and the same decision controls the card image.
 */
package ua.renlalix.ap24v6.services.detail.delegates

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.google.android.gms.internal.mlkit_vision_text_common.O
import com.google.android.gms.internal.mlkit_vision_text_common.P
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.ItemDetailDescriptionBinding
import ua.renlalix.ap24v6.services.detail.model.DetailFromCardModel
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.show
import ua.renlalix.pbthemes.ThemeUtilsPb

class DetailFromCardView(context: Context) : RelativeLayout(context) {

    /**
     * Inflated with attachToParent set to true, so the layout is added to this RelativeLayout
     * during construction.
     */
    val binding = ItemDetailDescriptionBinding.inflate(LayoutInflater.from(context), this, true)

    var detailModel: DetailFromCardModel? = null
        set(value) {
            field = value
            // A null model only stores null, and the views keep whatever the previous model put
            // there.
            value?.let {
                it.description?.let { description ->
                    binding.tvDescription.setText(description)
                }

                val name = value.cardDescription
                val numberFromString = value.cardDescriptionString
                // cardDescription takes priority over cardDescriptionString; when both are null
                // the caption is hidden.
                when {
                    name != null -> {
                        binding.tvCardDescription.show()
                        binding.tvCardDescription.setText(name)
                    }
                    numberFromString != null -> {
                        binding.tvCardDescription.show()
                        binding.tvCardDescription.setText(numberFromString)
                    }
                    else -> binding.tvCardDescription.gone()
                }

                val number = value.account
                // a number that needs formatting is shown only when it is a full card number
                val showNumber = number != null && (!it.isNeedToFormatCardNumber || number.length >= 16)
                // For example, when formatting is needed a 12-character account gives null, while
                // a 16-character one goes through O.a with the theme's primary text color and the
                // iban. Without formatting, the raw account is used as it is.
                val formattedNumber = when {
                    number == null -> null
                    !showNumber -> null
                    else -> {
                        if (it.isNeedToFormatCardNumber)
                            O.a(ThemeUtilsPb.getColorByAttr(context, R.attr.pb_primaryTextColor_attr), number, value.iban) else number
                    }
                }

                if (value.name.isNullOrEmpty()) {
                    binding.tvValue.setText(formattedNumber)
                    if (formattedNumber != null) binding.tvValue.show() else binding.tvValue.gone()
                } else {
                    binding.tvValue.setText(value.name)
                    binding.tvValue.show()
                }

                // The number is passed here only when name is non-empty, so it appears either here
                // or in tvValue, never in both.
                binding.tvCardNumber.setText(formattedNumber?.takeIf {
                    !value.name.isNullOrEmpty()
                })
                if (value.name.isNullOrEmpty() || formattedNumber == null) {
                    binding.tvCardNumber?.gone()
                } else {
                    binding.tvCardNumber?.show()
                }

                // Shown under the same showNumber rule as the number. An explicit
                // paymentTypeImageRes is used first; otherwise P.b receives the view and the
                // account.
                with(binding.ivCard) {
                    if (showNumber && number != null) {
                        show()
                        val needLoadImage = value.paymentTypeImageRes == null
                        if (needLoadImage) {
                            P.b(this, number)
                        } else
                            setImageResource(value.paymentTypeImageRes!!)
                    } else {
                        gone()
                    }
                }

                // Cleared on every bind, so the title row has no background and no long-press
                // action.
                binding.llCardTitle.run {
                    setBackgroundResource(0)
                    setOnLongClickListener(null)
                }
            }
        }
}
