/*
 * Handles a tap on the phone field's contact book. Without the contacts permission, it navigates
 * to the permission screen with an explanatory message; with the permission, it opens the contact
 * book. The tap is logged in both cases.
 */
package ua.renlalix.ap24v6.services.mobipay

import android.Manifest
import com.google.android.gms.internal.mlkit_vision_common.X3
import dynamic.components.elements.phone.PhoneComponentView
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.services.transfer.P2p
import ua.renlalix.confirmcore.shared.create
import ua.renlalix.core.navigation.navigateDefaults

class MobiPayContactBookListener(val fragment: MobiPayFragment) : PhoneComponentView.ContactBookListener {

    override fun onClick() {
        if (!fragment.pbPermissions.isGranted(Manifest.permission.READ_CONTACTS)) {
            // The message is null when the fragment has no context.
            X3.b(fragment).navigateDefaults(P2p.permission, MobipayPhoneData(fragment.context?.getString(R.string.allow_access_contacts_message)))
        } else {
            fragment.phoneComponent.onContactBookClick()
        }
        ServiceLocator.getConfirmService().create().logEvent(null, "mobipay_phone_book")
    }

}
