/*
 * When the phone number changes, this finds the template header child fragment by simple class
 * name. It then disables auto-select and refreshes the adapter, or does nothing if the fragment is
 * absent.
 */
package ua.renlalix.ap24v6.services.mobipay

import dynamic.components.elements.phone.PhoneComponentView
import ua.renlalix.ap24v6.services.templates.templates_header.TemplateHeaderFragment

class MobiPayPhoneChangeListener(val fragment: MobiPayFragment) : PhoneComponentView.PhoneChangeListener {

    override fun onPhoneChanged() {
        fragment.childFragmentManager.findFragmentByTag(TemplateHeaderFragment::class.java.simpleName)?.let { f ->
            (f as? TemplateHeaderFragment)?.let {
                it.shouldAutoSelect = false
                it.getAdapter().refresh()
            }
        }
    }

}
