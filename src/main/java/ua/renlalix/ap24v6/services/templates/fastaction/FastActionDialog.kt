/*
 * Shows a dialog of quick actions for one payment template, which it reads from the "TEMPLATE_ARG"
 * parcelable argument. onViewCreated fills the header (name, subtitle, avatar or placeholder icon,
 * favourite star) and seeds the favourite switch and home-screen checkbox from the wrapper. It
 * then attaches click and check listeners with action codes. Those listeners reach the target
 * fragment through fastActionListener() and dismiss this dialog.
 */
package ua.renlalix.ap24v6.services.templates.fastaction

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.google.android.gms.internal.mlkit_vision_text_common.P
import com.google.android.gms.internal.mlkit_vision_text_common.S
import com.google.android.gms.internal.mlkit_vision_text_common.x4

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.ActionTemplateDialogBinding
import ua.renlalix.ap24v6.services.templates.TemplateType
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.invisible
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.widgets.BaseDialogFragment

import unnamed.ModalViewBindingDelegate

class FastActionDialog : BaseDialogFragment() {
    private val layoutRes = R.layout.action_template_dialog
    private val bindingDelegate = ModalViewBindingDelegate(this, ActionTemplateDialogBinding::class.java)
    val binding by bindingDelegate

    override val mainContentLayout: Int get() = layoutRes

    override fun onButtonClick() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideButton()
        // Without the wrapper argument, nothing is filled in and no listeners are attached.
        val wrapper = requireArguments().getParcelable<FastActionTemplateWrapper>("TEMPLATE_ARG")
        if (wrapper != null) {
            val template = wrapper.template
            if (template != null) {
                binding?.placeholderLayout?.setBackgroundResource(R.drawable.bg_circle_template)
                // P2P templates show the card number from cardB as the subtitle. When cardB is
                // null, the subtitle and card image keep their layout state.
                if (template.type == TemplateType.P2P.value) {
                    val templateOptions = template.options
                    val option = templateOptions?.cardB
                    if (option != null) {
                        binding?.cardTypeImage?.show()
                        binding?.subtitleText?.text = option.number
                        binding?.cardTypeImage?.let {
                            P.b(it, option.number ?: "")
                        }
                    }
                } else {
                    binding?.cardTypeImage?.gone()
                    binding?.subtitleText?.text = template.options?.receiverName
                }

                // Only a userRate of exactly 0 shows the plain star, and any other value shows the
                // selected one. The switch below, however, needs a userRate above 0 to be checked.
                binding?.favoriteImage?.setImageResource(if (template.userRate == 0) R.drawable.ic_star_circle
                else R.drawable.ic_star_circle_selected)

                // The title falls back in order: displayName, then receiverName, then the transfer
                // string. For example, an empty displayName with a non-empty receiverName shows
                // the receiver name.
                binding?.nameText?.text = if (template.displayName.isNullOrEmpty()) {
                    if (template.options?.receiverName.isNullOrEmpty()) {
                        binding?.nameText?.context?.getString(R.string.transfer)
                    } else {
                        template.options?.receiverName
                    }
                } else {
                    template.displayName
                }

                // With a photo URL, the avatar is loaded and the service badge is shown over it.
                // Otherwise the circle placeholder carries the service icon, and the badge is made
                // invisible so that it keeps its space.
                if (!TextUtils.isEmpty(template.options?.urlPhotoB)) {
                    binding?.avatarImage?.let {
                        x4.g(
                            it,
                            S.b(template.options?.urlPhotoB ?: ""),
                            SessionData.imageAuthKey(),
                            SessionData.imageAuthValue()
                        )
                    }
                    binding?.placeholderLayout?.gone()
                    binding?.avatarImage?.show()
                    binding?.typeButton?.show(true)
                    binding?.typeButton?.let {
                        updateServiceIcon(it, template.type)
                    }
                } else {
                    binding?.typeButton?.invisible()
                    binding?.avatarImage?.gone()
                    binding?.placeholderLayout?.show()
                    binding?.placeholderImage?.let {
                        updateServiceIcon(it, template.type)
                    }
                }
            }

            // These states are set before the listeners are attached, so seeding them does not
            // trigger a favourite save or a shortcut update.
            binding?.favoriteSwitch?.isChecked = wrapper.template.userRate > 0
            binding?.addToHomeCheckBox?.isChecked = wrapper.enabled

            // On click listeners, 0 means remove and 1 means edit. On check listeners, 0 is the
            // home checkbox and 1 is the favourite switch. Rows 2 and 3 repeat the two toggles by
            // click.
            binding?.removeLayout?.setOnClickListener(FastActionClickListener(this, wrapper, 0))
            binding?.editLayout?.setOnClickListener(FastActionClickListener(this, wrapper, 1))
            binding?.addToHomeCheckBox?.setOnCheckedChangeListener(FastActionCheckListener(this, wrapper, 0))
            binding?.favoriteSwitch?.setOnCheckedChangeListener(FastActionCheckListener(this, wrapper, 1))
            binding?.favoriteLayout?.setOnClickListener(FastActionClickListener(this, wrapper, 2))
            binding?.addToHomeLayout?.setOnClickListener(FastActionClickListener(this, wrapper, 3))
        }
    }

    /**
     * Sets the icon for the type, using cards for both P2P and unknown types. It then tints
     * typeButton even when the icon goes into the placeholder. Unknown types return before the
     * tint step, so the previous tint stays.
     */
    fun updateServiceIcon(imageView: ImageView, type: String?) {
        imageView.setImageResource(when(type) {
            TemplateType.P2P.value -> R.drawable.ic_cards
            TemplateType.MOBIPAY.value -> R.drawable.ic_service_pay_mobipay
            else -> R.drawable.ic_cards
        })

        binding?.typeButton?.backgroundTintList = when (type) {
            TemplateType.P2P.value -> {
                ColorStateList.valueOf(requireContext().getColor(R.color.service_color_transfer))
            }
            TemplateType.MOBIPAY.value -> {
                ColorStateList.valueOf(requireContext().getColor(R.color.service_color_connection))
            }
            else -> return
        }
    }

    /**
     * Returns null when no target fragment was set or when it does not implement
     * FastActionListener. Listeners then skip their action but still dismiss.
     */
    fun fastActionListener(): FastActionListener? {
        return targetFragment as? FastActionListener
    }
}
