/*
 * Produces a value from a kind code: 0 tints the status bar and yields Unit, 1 builds the view
 * model from the TEMPLATE_TYPE_ARG payment type and the fragment's current selectedTemplateId, 2
 * builds the adapter with the fragment as its callback, and any other code builds the card layout
 * metrics. Callers cast the Any result back to the type they expect.
 */
package ua.renlalix.ap24v6.services.templates.templates_header

import dynamic.components.R

import ua.renlalix.ap24v6.services.templates.PaymentType
import ua.renlalix.p24core.cards.ui.CardLayoutMetrics
import ua.renlalix.pbthemes.ThemeUtilsPb

internal class TemplateHeaderFactory(private val fragment:TemplateHeaderFragment, private val kind:Int) : () -> Any {

	override fun invoke(): Any {
		return when(kind) {
			0 -> 
				TemplateHeaderFragment.ENGINE_KEY.let {
					fragment.requireActivity().window?.setStatusBarColor(ThemeUtilsPb.getColorByAttr(fragment.context, R.attr.pb_user_profile_background_attr))
					Unit
				}
			1 -> 
				TemplateHeaderFragment.ENGINE_KEY.let {
					TemplatesHeaderViewModel((fragment.arguments?.getSerializable("TEMPLATE_TYPE_ARG") as PaymentType), fragment.selectedTemplateId)
				}
			2 -> 
				TemplateHeaderFragment.ENGINE_KEY.let {
					TemplateHeaderAdapter(fragment)
				}
			else -> 
				TemplateHeaderFragment.ENGINE_KEY.let {
					CardLayoutMetrics(fragment.requireContext(), 6)
				}
		}
	}
}
