package ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts

import android.net.Uri
import ua.renlalix.core.navigation.Navigator

/**
 * Opens the transfer for a contact picked in the contacts list; the status of its number decides
 * the screen (see [ContactActions.routeContactStatus]).
 */
object ContactsNavigation {
    fun openTransfer(
        navigator: Navigator,
        status: String?,
        name: String?,
        phone: String,
        photoUri: Uri?,
        clientId: String?,
        contactId: String?
    ) {
        // The contacts list knows no bank of the receiver; the transfer screen asks for it.
        ContactActions.routeContactStatus(navigator, status, name, phone, photoUri, clientId, null)
    }
}
