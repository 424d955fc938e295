/*
 * When a phone number is picked from contacts, this finds the template header child fragment by
 * its class's simple name. It then turns off auto-select and refreshes its adapter. If no such
 * fragment is attached, nothing happens.
 */
package ua.renlalix.ap24v6.services.mobipay

import dynamic.components.elements.phone.PhoneComponentView
import ua.renlalix.ap24v6.services.templates.templates_header.TemplateHeaderFragment

class MobiPayContactsChangeListener(val fragment: MobiPayFragment) : PhoneComponentView.PhoneChangedFromContactsListener {

    override fun onPhoneChangedFromContacts() {
        fragment.childFragmentManager.findFragmentByTag(TemplateHeaderFragment::class.java.simpleName)?.let { f ->
            (f as? TemplateHeaderFragment)?.let {
                it.shouldAutoSelect = false
                it.getAdapter().refresh()
            }
        }
    }

}
