package ua.renlalix.ap24.beta.modules.insurance.osago.car.view

import android.widget.EditText
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor
import ua.renlalix.ap24.beta.apcore.access.pojoproxy.PojoRequest
import ua.renlalix.ap24.beta.apcore.dialogs.EmailInputDialog
import ua.renlalix.ap24.beta.modules.insurance.osago.car.model.InsuranceCarSendEmailRequest
import ua.renlalix.ap24.beta.modules.insurance.osago.cars.InsuranceCarActions
import ua.renlalix.ap24.beta.ui.BaseFragment

/**
 * Asks for an e-mail and sends the contract's policy there ("send_email"); the actions hear the
 * success, or the server's message.
 */
class SendReceiptDialog(
    titleText: String,
    private val actions: InsuranceCarActions,
    private val contractId: String,
    baseFragment: BaseFragment
) : EmailInputDialog(titleText, baseFragment) {

    override fun sendReceiptEmail(email: String, textEmail: EditText) {
        if (email.isBlank()) {
            textEmail.requestFocus()
            return
        }
        val request = object : PojoRequest<Any>("osago", InsuranceCarSendEmailRequest(contractId, email, "OLD_CONTRACT"), Any::class.java) {
            override fun onPostOperation(respModel: Any) {
                actions.onEmailSendSuccess()
            }

            override fun onAnyOperationError(code: Int, message: String): Boolean {
                actions.onEmailSent(message)
                return true
            }
        }
        OperationExecutor(request, activity).execute(true)
    }
}
