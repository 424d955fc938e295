package ua.renlalix.ap24.beta.modules.deposit

import ua.renlalix.ap24.beta.apcore.access.OperationExecutor
import ua.renlalix.ap24.beta.apcore.access.pojoproxy.PojoRequest
import ua.renlalix.ap24.beta.modules.deposit.model.BaseResponse
import ua.renlalix.ap24.beta.modules.deposit.model.ConfirmData
import ua.renlalix.ap24.beta.modules.deposit.model.DepositProgram
import ua.renlalix.ap24.beta.modules.deposit.request.BaseDepositOperation

/**
 * A screen where the client confirms a deposit operation: the operation comes in the arguments
 * ("request_data"), confirm sends it to "deposits", and the result listener hears the answer.
 */
abstract class BaseFragment : ua.renlalix.ap24.beta.ui.BaseFragment() {

    protected var confirmData: ConfirmData? = null
    protected var rates: DepositProgram.Rates? = null
    protected var request: BaseDepositOperation? = null
    protected var resultListener: DepositConfirmation.ResultListener<BaseResponse>? = null

    protected fun buildRequest(): BaseDepositOperation? =
        arguments?.getSerializable("request_data") as? BaseDepositOperation

    protected fun confirm() {
        val operation = request ?: return
        val host = activity ?: return
        val pojoRequest = object : PojoRequest<BaseResponse>("deposits", operation, BaseResponse::class.java) {
            override fun onPostOperation(respModel: BaseResponse) {
                super.onPostOperation(respModel)
                resultListener?.onResult(host, respModel)
            }
        }
        OperationExecutor(pojoRequest, host).execute(true)
    }
}
