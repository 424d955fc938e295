// Stands in for an R8-merged lambda class of the app: the continuation that takes the encrypted EDS approve data on to the approve request.
package co.lordaria.flutter_contacts.crud.utils

import ua.renlalix.ap24v6.services.eds.create_password.EdsApproveRequestData

class d(private val onEncrypted: (EdsApproveRequestData) -> Unit) : (EdsApproveRequestData) -> Unit {
    override fun invoke(data: EdsApproveRequestData) = onEncrypted(data)
}
