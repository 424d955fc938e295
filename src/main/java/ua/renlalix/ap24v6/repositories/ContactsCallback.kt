/*
 * Callbacks that write phone-status results onto a shared list of Contact objects, in place. The
 * success handler derives a status for each number and one overall status for each contact. The
 * error handler marks every contact and every number "error".
 */
package ua.renlalix.ap24v6.repositories

import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.Contact
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.PhoneStatus

class ContactStatusesHandler(
    private val contacts: ArrayList<Contact>,
) : (List<PhoneStatus>) -> Unit {
    override fun invoke(
        statuses: List<PhoneStatus>,
    ) {
        for (model in contacts) {
            // Keeps only the statuses whose phone is one of this contact's numbers, and distinct()
            // drops repeats as PhoneStatus equality defines them.
            val contactBeans = statuses.filter { model.numbers.contains(it.phone) }.distinct()
            // If two statuses share a phone, the later one wins in the map.
            model.statusesByNumber = contactBeans.map { it.phone to it.status }.toMap()

            if (contactBeans.size == 1) {
                val statusModel = contactBeans.first()
                model.clientStatus = statusModel.status
                model.privatClientId = statusModel.userId
                model.bank = statusModel.bank
            } else if (contactBeans.size > 1) {
                model.privatClientId = contactBeans.firstOrNull { !it.userId.isNullOrEmpty() }?.userId
                if (model.statusesByNumber.containsValue("both")) {
                    model.clientStatus = "both"
                    model.bank = contactBeans.mapNotNull { it.bank }.firstOrNull()
                } else if (model.statusesByNumber.containsValue("ok")) {
                    model.clientStatus = "ok"
                } else if (model.statusesByNumber.containsValue("other")) {
                    model.clientStatus = "other"
                } else if (model.statusesByNumber.containsValue("off")) {
                    model.clientStatus = "off"
                } else if (model.statusesByNumber.containsValue("no")) {
                    model.clientStatus = "no"
                }
            }

            // Set for every contact, matched or not; a contact with no matches keeps its old
            // clientStatus and gets an empty map.
            model.isHidden = true
            model.needAnimationAppearance = true
        }
    }
}
class ContactStatusesErrorHandler(
    private val contacts: ArrayList<Contact>,
) : (Throwable) -> Unit {
    override fun invoke(
        error: Throwable,
    ) {
        for (model in this.contacts) {
            model.clientStatus = "error"
            model.statusesByNumber = model.numbers.map { Pair(it, "error") }.toMap()
        }
    }
}
