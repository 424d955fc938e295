/*
 * Renders one saved payment template as a swipeable row, redrawing its child views whenever the
 * template property is assigned. The binding is inflated once, at construction, and the setter
 * writes to it in a fixed order: subtitle and card icon, favourite star, title, swipe state, then
 * avatar or placeholder. Each branch sets both the shown and the hidden outcome, so no state from
 * an earlier template is left behind. Assigning null stores null but leaves the views as they
 * were.
 */
package ua.renlalix.ap24v6.services.templates.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.google.android.gms.internal.mlkit_vision_text_common.P
import com.google.android.gms.internal.mlkit_vision_text_common.S
import com.google.android.gms.internal.mlkit_vision_text_common.x4
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.ItemTemplateBinding
import ua.renlalix.ap24v6.services.templates.TemplateType
import ua.renlalix.ap24v6.services.templates.models.Template
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.invisible
import ua.renlalix.core.utils.show

class TemplateView(
    context: Context, attrs: AttributeSet?, defStyle: Int
) : RelativeLayout(context, attrs, defStyle) {

    /**
     * attachToParent is true, so the inflated item layout becomes this view's child and every
     * binding field points into it.
     */
    private val binding = ItemTemplateBinding.inflate(LayoutInflater.from(context), this, true)

    var template: Template? = null
        set(value) {
            field = value
            value?.let {
                binding.placeholderLayout.setBackgroundResource(R.drawable.bg_circle_template)

                // P2P rows show the destination card number with the card-type icon; without
                // cardB, both are cleared. Other types show the receiver name with no icon.
                if (it.type == TemplateType.P2P.value) {
                    it.options?.cardB?.also { card ->
                        binding.cardType.show()
                        binding.cardNumberText.text = card.number
                        P.b(binding.cardType, card.number ?: "")
                    } ?: run {
                        binding.cardType.gone()
                        binding.cardNumberText.text = null
                    }
                } else {
                    binding.cardType.gone()
                    binding.cardNumberText.text = it.options?.receiverName
                }

                // Only a userRate of exactly 0 hides the favourite control. Any other value,
                // negative included, shows it.
                if (it.userRate == 0) {
                    binding.templateFavorite.invisible()
                } else {
                    binding.templateFavorite.show()
                }

                // Only a positive rate picks the selected star, so a rate of -1 shows a visible
                // but unselected star.
                binding.favorite.setImageResource(
                    if (it.userRate > 0) R.drawable.ic_star_circle_selected else R.drawable.ic_star_circle
                )

                // Fallback order is displayName, then a non-empty receiverName, then the transfer
                // string. For example, displayName "" with receiverName "" gives the transfer
                // text.
                binding.nameText.text = when {
                    it.displayName.isNullOrEmpty() -> it.options?.receiverName
                        ?.takeIf(String::isNotEmpty) ?: binding.nameText.context.getString(R.string.transfer)
                    else -> it.displayName
                }

                // The swipe layout is set from isOpen on every bind, with false passed to both
                // calls.
                binding.swipeLayout.apply {
                    if (it.isOpen) open(false) else closeAnyButton(false)
                }

                // With a photo URL, the avatar replaces the placeholder. Otherwise the placeholder
                // circle shows a type icon.
                if (!TextUtils.isEmpty(it.options?.urlPhotoB)) {
                    val link = S.b(it.options?.urlPhotoB ?: "")
                    x4.g(binding.avatar, link, SessionData.sid2, SessionData.publicSid2)
                    binding.placeholderLayout.invisible()
                    binding.avatar.show()
                } else {
                    binding.avatar.invisible()
                    binding.placeholderLayout.show()
                    // MOBIPAY gets the mobile icon. P2P and every unrecognised type fall back to
                    // the p2p icon.
                    binding.placeholder.setImageResource(
                        if (it.type == TemplateType.P2P.value) R.drawable.ic_template_p2p
                        else when (it.type) {
                            TemplateType.MOBIPAY.value -> R.drawable.ic_template_mobile
                            else -> R.drawable.ic_template_p2p
                        }
                    )
                }
            }
        }

}
