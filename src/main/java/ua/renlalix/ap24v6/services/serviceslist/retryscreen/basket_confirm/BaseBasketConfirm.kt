package ua.renlalix.ap24v6.services.serviceslist.retryscreen.basket_confirm

import com.google.android.gms.internal.mlkit_vision_common.S2
import ua.renlalix.ap24v6.services.serviceslist.retryscreen.ConfirmServiceInputData
import ua.renlalix.ap24v6.services.serviceslist.retryscreen.PaymentResultOutputData
import ua.renlalix.p24core.auth.LauncherProvider
import unnamed.ConfirmFlowFactory
import unnamed.IActivityResultLauncher

/**
 * Shared confirm step. On success it parses the returned JSON and passes it to callback. On
 * failure it sends the data back through the helper's launcher, so the helper retries.
 */
abstract class BaseBasketConfirm(
    val payHelper: BasketConfirmHelper,
     val callback: ((ConfirmServiceInputData, PaymentResultOutputData?) -> Unit)?
) : LauncherProvider {

    val resultHolder: IActivityResultLauncher =
        ConfirmFlowFactory(1) { isSuccess: Boolean, data: String?, resultData: String? ->
            if (isSuccess) {
                defaultCallback(data, resultData)
            } else {
                // an unconfirmed payment is handed back to the helper's launcher
                payHelper.resultHolder.launch(data)
            }
        }.createRetryRequest()

    override fun getActivityResultLaunchers(): List<IActivityResultLauncher> = S2.f(resultHolder)

    /**
     * Nothing is reported when data is null or does not convert. A null or unconvertible
     * resultData still reaches callback, as null.
     */
    private fun defaultCallback(data: String?, resultData: String?) {
        val inputData = data?.let {
            payHelper.jsonConverter.convertToPojoModel(it, ConfirmServiceInputData::class.java)
        } ?: return
        val result = resultData?.let {
            payHelper.jsonConverter.convertToPojoModel(it, PaymentResultOutputData::class.java)
        }
        callback?.invoke(inputData, result)
    }
}
