// Stands in for helpers of an obfuscated library class: putting the templates header into a payment screen.
package com.google.android.gms.internal.mlkit_vision_common

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.io.Serializable
import ua.renlalix.ap24v6.services.templates.templates_header.TemplateHeaderFragment
import ua.renlalix.p24core.fragment.BaseP24Fragment

object O4 {

    /**
     * Shows the templates of type in containerId, tagged with the header's class name, with
     * templateId chosen; listener hears of the chosen templates. Without showPopular no template
     * is chosen by itself. A header the screen already holds (its view made again on the way back) is kept, with
     * the templates and the choice it has.
     */
    @JvmStatic
    fun a(
        fragmentManager: FragmentManager,
        type: Serializable,
        containerId: Int,
        listener: Fragment,
        templateId: Long?,
        showPopular: Boolean
    ) {
        if (fragmentManager.findFragmentByTag(TemplateHeaderFragment::class.java.simpleName) != null) return
        val header = TemplateHeaderFragment().apply {
            arguments = bundleOf("TEMPLATE_TYPE_ARG" to type)
            selectedTemplateId = templateId
            shouldAutoSelect = showPopular
            selectionListener = listener as? BaseP24Fragment<*>
        }
        fragmentManager.beginTransaction()
            .replace(containerId, header, TemplateHeaderFragment::class.java.simpleName)
            .commit()
    }
}
