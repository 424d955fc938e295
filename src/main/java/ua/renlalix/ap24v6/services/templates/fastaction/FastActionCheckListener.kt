/*
 * Reacts to the dialog's two toggles. Type 0 (the home-screen checkbox) stores the new state in
 * the wrapper and asks the target fragment to update the shortcut. Any other type saves a copy of
 * the template as favourite, with userRate 1 or 0. The dialog is dismissed in both cases.
 */
package ua.renlalix.ap24v6.services.templates.fastaction

import android.widget.CompoundButton

import ua.renlalix.ap24v6.services.templates.templates_header.TemplateHeaderFragment

class FastActionCheckListener(
    private val dialog: FastActionDialog,
    private val wrapper: FastActionTemplateWrapper,
    private val type: Int
): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, state: Boolean) = with(dialog) {
        when (type) {
            0 -> {
                fastActionListener()?.let { listener ->
                    wrapper.enabled = state
                    (listener as TemplateHeaderFragment).updateHomeScreenShortcut(wrapper)
                }
                dismiss()
            }
            else -> {
                fastActionListener()?.let { listener ->
                    val copyTemplate = wrapper.template.copy().apply { userRate = if (state) 1 else 0 }
                    (listener as TemplateHeaderFragment).viewModel.addToFavorite(copyTemplate)
                }
                dismiss()
        }}
    }
}
