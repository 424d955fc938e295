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
        contactId: String?,
        bank: String? = null
    ) {
        // The receiver's bank, as the status request named it, goes to the transfer with the phone.
        ContactActions.routeContactStatus(navigator, status, name, phone, photoUri, clientId, bank)
    }
}
