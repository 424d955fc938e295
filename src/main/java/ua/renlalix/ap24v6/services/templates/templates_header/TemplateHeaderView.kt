/*
 * A custom layout that inflates its child views into itself and redraws them whenever a header
 * object is assigned. Each assignment sets the selection ring and name colour, then follows one of
 * two paths. In USUAL mode it shows a single template's name and either a loaded avatar or a
 * type-based placeholder icon. In any other mode it shows the all-templates label with a capped
 * count. updateSelectedState changes only the selection visuals and the stored flag, without
 * redrawing the name or images.
 */
package ua.renlalix.ap24v6.services.templates.templates_header

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.google.android.gms.internal.mlkit_vision_text_common.S
import com.google.android.gms.internal.mlkit_vision_text_common.x4
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.ItemTemplateHeaderBinding
import ua.renlalix.ap24v6.services.templates.TemplateType
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.ap24v6.views.CircleStrokeDrawable
import ua.renlalix.core.utils.getDpToPx
import ua.renlalix.core.utils.invisible
import ua.renlalix.core.utils.show
import ua.renlalix.core.utils.updateBackground
import ua.renlalix.pbthemes.ThemeUtilsPb

class TemplateHeaderView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    /**
     * Inflating with attachToParent true adds the layout's views as children of this view, so they
     * exist before any header is assigned.
     */
    private val binding: ItemTemplateHeaderBinding =
        ItemTemplateHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    var templateHeader: TemplateHeader? = null
        set(value) {
            field = value
            // A null header leaves whatever was drawn before; nothing is cleared.
            if (value == null) return

            binding.allCountLayout.setBackgroundResource(R.drawable.bg_circle_template)
            binding.selectedBackground.show(value.isSelected)
            // The ring stroke is 3dp, converted to pixels, when selected and 0 otherwise, so an
            // unselected ring draws no stroke.
            binding.selectedBackground.updateBackground(
                CircleStrokeDrawable(
                    binding.selectedBackground.context, if (value.isSelected) getDpToPx(3F) else 0F
                )
            )

            val nameTextColor = ThemeUtilsPb.getColorByAttr(
                binding.nameText.context,
                if (value.isSelected) {
                    R.attr.pb_primaryTextColor_attr
                } else {
                    R.attr.pb_secondaryTextColor_attr
                }
            )
            binding.nameText.setTextColor(nameTextColor)

            // Every mode other than USUAL falls through to the all-templates branch.
            if (field!!.type == TemplateHeaderMode.USUAL) {
                // The name falls back in order: displayName, then receiverName, then the card
                // number, else an empty string; for example, an empty displayName with
                // receiverName "Ann" shows "Ann".
                binding.nameText.text =
                    if (!field!!.template?.displayName.isNullOrEmpty()) {
                        field!!.template?.displayName
                    } else if (!field!!.template?.options?.receiverName.isNullOrEmpty()) {
                        field!!.template?.options?.receiverName
                    } else if (field!!.template?.card != null) {
                        field!!.template?.card?.number
                    } else ""
                val urlPhotoB = field!!.template?.options?.urlPhotoB ?: ""

                // A non-empty photo URL shows the avatar and hides the placeholder; otherwise the
                // placeholder icon is picked by template type.
                if (!TextUtils.isEmpty(urlPhotoB)) {
                    val byteString = S.b(urlPhotoB)
                    x4.g(
                        binding.avatar,
                        byteString,
                        SessionData.sid2,
                        SessionData.publicSid2
                    )
                    binding.avatar.show()
                    binding.placeholder.invisible()
                } else {
                    if (field!!.template?.type == TemplateType.P2P.value) {
                        binding.placeholder.setImageResource(R.drawable.ic_template_p2p)
                    } else if (field!!.template?.type == TemplateType.MOBIPAY.value) {
                        binding.placeholder.setImageResource(R.drawable.ic_template_mobile)
                    } else binding.placeholder.setImageResource(R.drawable.ic_template_p2p)

                    binding.placeholder.show()
                    binding.avatar.invisible()
                }

                binding.countText.invisible()
            } else {
                // The count is capped for display: 150 shows "99+", while 99 shows "99".
                binding.countText.text = when (field!!.allTemplateCount > 99) {
                    true -> "99+"
                    else -> field!!.allTemplateCount.toString()
                }
                binding.nameText.text = binding.nameText.context.getString(R.string.all_templates)

                binding.countText.show()
                binding.placeholder.invisible()
                binding.avatar.invisible()
            }
        }

    /**
     * Writes isSelected back into the current header so that reassigning the same header later
     * keeps the new state. It leaves the name text and avatar untouched.
     */
    fun updateSelectedState(selected: Boolean) {
        binding.selectedBackground.show()
        templateHeader?.isSelected = selected
        binding.selectedBackground.show(selected)
        binding.selectedBackground.updateBackground(
            CircleStrokeDrawable(
                binding.selectedBackground.context, if (selected) getDpToPx(3F) else 0F
            )
        )
        // This colour choice mirrors the one in the setter, so both must be kept in step.
        val nameTextColor = ThemeUtilsPb.getColorByAttr(
            binding.nameText.context,
            if (selected) {
                R.attr.pb_primaryTextColor_attr
            } else {
                R.attr.pb_secondaryTextColor_attr
            }
        )
        binding.nameText.setTextColor(nameTextColor)
    }
}
