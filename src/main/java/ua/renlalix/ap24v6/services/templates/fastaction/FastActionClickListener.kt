/*
 * Handles taps on the dialog's action rows, and the dialog fixes each instance to one action code.
 * Each branch reaches the target fragment through the dialog, and that fragment must be a
 * TemplateHeaderFragment for the cast to succeed. The action runs only when the target exists, and
 * the dialog is dismissed either way.
 */
package ua.renlalix.ap24v6.services.templates.fastaction

import android.view.View

import com.google.android.gms.internal.mlkit_vision_common.X3

import ua.renlalix.ap24v6.services.templates.TemplateNav
import ua.renlalix.ap24v6.services.templates.edit_template.EditTemplateFragment
import ua.renlalix.ap24v6.services.templates.templates_header.TemplateHeaderFragment
import ua.renlalix.core.navigation.navigateTo

class FastActionClickListener(
    private val dialog: FastActionDialog,
    private val wrapper: FastActionTemplateWrapper,
    private val action: Int
): View.OnClickListener {
    // 0: remove, 1: edit, 2: toggle favourite, else: toggle home screen shortcut
    override fun onClick(v: View?) = with(dialog) {
        when (action) {
            0 -> {
                fastActionListener()?.let { listener ->
                    (listener as TemplateHeaderFragment).viewModel.deleteTemplate(wrapper.template)
                }
                dismiss()
            }
            1 -> {
                fastActionListener()?.let { listener ->
                    val fragment = listener as TemplateHeaderFragment
                    val template = wrapper.template
                    // Editing is skipped when the template has no id. The edit screen receives the
                    // id as a Long and a flag that is true only when userRate is above 0.
                    template.id?.let { id ->
                        X3.b(fragment).navigateTo(
                            TemplateNav.edit,
                            EditTemplateFragment.InputModel(id.toLong(), template.userRate > 0)
                        )
                    }
                }
                dismiss()
            }
            2 -> {
                // Tapping the row rather than the switch inverts the switch's current state. A
                // missing binding counts as unchecked, so the template is then saved with rate 1.
                val newRate = !(binding?.favoriteSwitch?.isChecked ?: false)
                fastActionListener()?.let { listener ->
                    val copyTemplate = wrapper.template.copy().apply { userRate = if (newRate) 1 else 0 }
                    (listener as TemplateHeaderFragment).viewModel.addToFavorite(copyTemplate)
                }
                dismiss()
            }
            else -> {
                // The home-screen row inverts the checkbox the same way: a checked box sets
                // wrapper.enabled to false.
                val enabled = binding?.addToHomeCheckBox?.isChecked ?: false
                fastActionListener()?.let { listener ->
                    wrapper.enabled = !enabled
                    (listener as TemplateHeaderFragment).updateHomeScreenShortcut(wrapper)
                }
                dismiss()
        }}
    }
}
