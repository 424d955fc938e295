package ua.renlalix.ap24.beta.modules.insurance.osago.payment

import ua.renlalix.ap24.beta.apcore.access.OperationExecutor
import ua.renlalix.ap24.beta.apcore.access.pojoproxy.PojoRequest
import ua.renlalix.ap24.beta.modules.insurance.osago.payment.model.InsuranceCreateContractRequest
import ua.renlalix.ap24.beta.modules.insurance.osago.payment.model.InsurancePaymentResponce
import ua.renlalix.ap24.beta.modules.insurance.osago.user.model.InsuranceUserModel

/**
 * Issues and pays the policy ("osgpo_create") with the chosen offer, the car, the holder's data,
 * the checked SMS code and the chosen card; the screen shows whether it was paid.
 */
class InsurancePaymentPresenter(private val view: PaymentView, private val model: InsuranceUserModel) {

    fun pay() {
        val program = model.program ?: return
        val client = model.userModel?.clientData ?: return
        val search = model.carModel
        val deep = model.deepSearchModel
        val carType = search?.carType ?: deep?.carType ?: return
        val calc = InsuranceCreateContractRequest.CalcRequest(
            carType.id,
            search?.oldMan ?: deep?.oldMan ?: false,
            search?.city ?: deep?.city ?: "",
            search?.taxi ?: deep?.taxi ?: false
        )
        val vehicle = InsuranceCreateContractRequest.Vehicle(
            model.carMarkName.ifEmpty { search?.carMark.orEmpty() },
            model.carModelName.ifEmpty { search?.carModel.orEmpty() },
            (model.carAge.ifEmpty { search?.carAge.orEmpty() }).toIntOrNull() ?: 0,
            model.carNumber.ifEmpty { search?.carRegNumber ?: deep?.carNumber.orEmpty() },
            model.vin.ifEmpty { search?.vin ?: deep?.vin.orEmpty() }
        )
        val cardId = view.getPaymentCardId()
        model.cardName = view.getPaymentCardName()
        val request = InsuranceCreateContractRequest(calc, cardId, client, model.startDate, model.otp, program.id, vehicle)
        val operation = object : PojoRequest<InsurancePaymentResponce>("osago", request, InsurancePaymentResponce::class.java) {
            override fun onPostOperation(respModel: InsurancePaymentResponce) {
                super.onPostOperation(respModel)
                view.showResult("ok".equals(respModel.result, true), program.costs.toString(), client.email)
            }

            override fun onAnyOperationError(code: Int, message: String): Boolean {
                view.showResult(false, program.costs.toString(), client.email)
                return super.onAnyOperationError(code, message)
            }
        }
        OperationExecutor(operation, (view as? androidx.fragment.app.Fragment)?.activity).execute(true)
    }
}
