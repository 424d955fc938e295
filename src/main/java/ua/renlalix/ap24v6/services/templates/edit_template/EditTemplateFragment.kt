/*
 * Shows one saved payment template for editing. The user can rename it, mark it as a favorite,
 * copy its receiver data or delete it. The view model is created with the id from inputModel and
 * loads the template itself. onViewCreated sets up insets and seeds the favorite switch before the
 * template arrives. Each templateLiveData emission rebinds the views and listeners. The save
 * button and the toolbar's delete item call into the view model, and goBackLiveData then pops the
 * back stack.
 */
package ua.renlalix.ap24v6.services.templates.edit_template

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.google.android.gms.internal.mlkit_vision_text_common.P
import com.google.android.gms.internal.mlkit_vision_text_common.S
import com.google.android.gms.internal.mlkit_vision_text_common.x4
import com.google.android.gms.internal.mlkit_vision_text_common.z4
import java.io.Serializable
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.EditTemplateFragmentBinding
import ua.renlalix.ap24v6.services.templates.TemplateType
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.snackbar.SnackbarMessage
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.show
import unnamed.FragmentViewBindingDelegate

class EditTemplateFragment : BaseFragment<EditTemplateViewModel>() {

    @LayoutRes
    override val resId = R.layout.edit_template_fragment

    override val viewModelClass: Class<EditTemplateViewModel> = EditTemplateViewModel::class.java

    /**
     * The view model reads inputModel.templateId here, so the fragment arguments must already hold
     * the input model when the view model is created, because its init starts loading at once.
     */
    override val initViewModel: () -> EditTemplateViewModel = { EditTemplateViewModel(inputModel.templateId) }

    private val binding by FragmentViewBindingDelegate(this, EditTemplateFragmentBinding::class.java)

     /**
      * Read once, on first access, and then cached by lazy for the fragment's lifetime.
      */
     val inputModel by lazy { getInputModel<InputModel>() }

    /**
     * templateId selects the template to load. isFavorite only seeds the switch in onViewCreated,
     * and a loaded non-favorite template overrides it.
     */
    class InputModel(
            val templateId: Long,
            val isFavorite: Boolean = false
    ) : Serializable

    override fun observeLiveData() {
        viewModel.run {
            // Fires after a successful save or delete, and also after a save with nothing changed.
            observe(goBackLiveData) { fragmentManager?.popBackStack() }
            observe(templateLiveData) { template ->
                val imageUrl = template!!.options?.urlPhotoB

                binding?.apply {
                    // A null or "" URL shows the placeholder, with an icon chosen by type. Any
                    // type other than P2P or MOBIPAY falls back to the P2P icon.
                    if (imageUrl.isNullOrEmpty()) {
                        avatar.gone()
                        placeholderLayout.show()
                        placeholderIcon.setImageResource(when (template.type) {
                            TemplateType.P2P.value -> R.drawable.ic_template_p2p
                            TemplateType.MOBIPAY.value -> R.drawable.ic_template_mobile
                            else -> R.drawable.ic_template_p2p
                        })
                    } else {
                        x4.g(
                                avatar,
                                S.b(template.options?.urlPhotoB ?: ""),
                                SessionData.sid2,
                                SessionData.publicSid2
                        )
                        placeholderLayout.gone()
                        avatar.show()
                    }
                }

                // When displayName is null, both the name field and the toolbar subtitle keep
                // their previous content.
                template.displayName?.let {
                    binding?.templateName?.setText(it)
                    (toolbarCoordinator as? StandardToolbarCoordinator)?.subtitle(it)
                }

                binding?.apply {
                    // For MOBIPAY, the receiver row shows the phone, and the card row is retitled
                    // "operator" and shows receiverName. The card type icon is hidden.
                    if (template.type == TemplateType.MOBIPAY.value) {
                        receiverText.text = template.options?.phone
                        cardTitleText.setText(R.string.operator)
                        cardText.text = template.options?.receiverName
                        cardType.gone()
                    } else if (template.type == TemplateType.P2P.value) {
                        // A P2P template with a null or empty receiver name hides the receiver row
                        // entirely.
                        when (template.options?.receiverName.isNullOrEmpty()) {
                            true -> {
                                receiverLayout.gone()
                            }
                            false -> {
                                receiverText.text = template.options?.receiverName
                            }
                        }
                        cardTitleText.setText(R.string.card)
                        cardType.show()
                        // If cardB is null, the card text keeps whatever it held before.
                        template.options?.cardB?.apply {
                            cardText.text = number
                            P.b(cardType, number ?: "")
                        }
                    }

//                Favorite Template icons

                    val isFavorite = template.userRate > 0

                    // isFavorite counts any positive userRate, e.g. 3 gives a selected star and a
                    // visible avatar badge, while 0 gives neither.
                    binding?.run {

                        favoriteIcon.setImageResource(if (isFavorite) R.drawable.ic_star_circle_selected else R.drawable.ic_star_circle)

                        avatarFavorite.show(isFavorite)

                        // Registered before the switch is set below, so programmatic changes also
                        // update the icon and the badge.
                        favoriteSwitch.setOnCheckedChangeListener { _, isChecked ->
                            favoriteIcon.setImageResource(if (isChecked) R.drawable.ic_star_circle_selected else R.drawable.ic_star_circle)
                            avatarFavorite.show(isChecked)
                        }

                        favoriteLayout.setOnClickListener {
                            // Tapping anywhere on the row flips the switch, which triggers the
                            // listener above.
                            favoriteSwitch.isChecked = !favoriteSwitch.isChecked
                        }

                        // A non-favorite template always unchecks the switch, overriding the value
                        // seeded from inputModel. A favorite leaves the seeded state as it is.
                        if (!isFavorite) {
                            favoriteSwitch.isChecked = template.userRate > 0
                        }

//                    Save button

                        saveButton.setOnClickListener {
                            // Sends the switch state and the raw field text, or "" if it is null.
                            // The view model decides whether anything changed.
                            viewModel.updateTemplate(favoriteSwitch.isChecked, templateName.text?.toString().orEmpty())
                        }

//                       Copy receiver data to clipboard on long click

                        if (template.type == TemplateType.MOBIPAY.value) {
                            // Only mobile templates make the receiver row long-pressable, to copy
                            // the phone number.
                            z4.b(receiverLayout, dynamic.components.R.attr.pb_user_profile_background_attr, 0, 10)
                            receiverLayout.setOnLongClickListener {
                                copyToClipboard(template.options?.phone)
                                // Returning true consumes the long press, so no click follows it.
                                return@setOnLongClickListener true
                            }
                        }

                        if (template.type == TemplateType.P2P.value) {
                            z4.b(cardLayout, dynamic.components.R.attr.pb_user_profile_background_attr, 0, 10)
                            cardLayout.setOnLongClickListener {
                                // The card number is copied without spaces, e.g. "1234 5678"
                                // becomes "12345678".
                                copyToClipboard(template.options?.cardB?.number?.replace(" ", ""))
                                return@setOnLongClickListener true
                            }
                        }
                    }
                }
            }
        }
    }

    private fun copyToClipboard(text: String?) {
        // A missing phone or card number does nothing, with no clip and no snackbar.
        if (text == null) {
            return
        }
        // A fragment that is not attached to an activity skips copying.
        val activity = activity ?: return
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("", text))
        // The confirmation appears only while the binding still exists.
        binding?.rootLayoutAlias?.let { snackbar(it, getString(R.string.copied)) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            // Pads the root layout by the bottom system bars inset
            ViewCompat.setOnApplyWindowInsetsListener(rootLayoutAlias) { _, insets ->
                rootLayoutAlias.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
                // The insets are returned unconsumed, so child views still receive them.
                insets
            }
            // Applied before the template loads. A non-favorite template later resets the switch
            // to unchecked.
            favoriteSwitch.isChecked = inputModel.isFavorite
            templateNameLayout.setHintAnimationEnabled(false)
            placeholderLayout.setBackgroundResource(R.drawable.bg_circle_template)
        }
    }

    override fun onError(message: Message) {
        // getMessageString turns the error into text. Nothing is shown once the view binding is
        // gone.
        val snackbarMessage = SnackbarMessage(getMessageString(message))
        binding?.rootLayoutAlias?.let { snackbar(it, snackbarMessage) }
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider = StandardToolbarCoordinator(R.string.template_title).menuRes(R.menu.edit_template) {
        // Only the delete item is handled; any other menu item is ignored.
        when (it.itemId) {
            R.id.delete -> viewModel.deleteTemplate()
        }
    }
}
