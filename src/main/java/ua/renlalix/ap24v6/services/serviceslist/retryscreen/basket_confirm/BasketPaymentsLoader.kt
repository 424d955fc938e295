/*
 * Fetches confirm details for a basket's payments and starts a confirm with them through the
 * helper. The confirm uses this loader's resultHolder, so its outcome reaches the callback given
 * at construction. A null payments list, or a failed fetch, shows an error screen instead.
 */
package ua.renlalix.ap24v6.services.serviceslist.retryscreen.basket_confirm

import android.annotation.SuppressLint
import android.os.Bundle
import com.google.android.gms.internal.mlkit_vision_text_common.K
import io.reactivex.Single
import ua.renlalix.ap24v6.network.ConfirmResult
import ua.renlalix.ap24v6.services.serviceslist.retryscreen.BasketConfirmInputData
import ua.renlalix.ap24v6.services.serviceslist.retryscreen.ConfirmServiceInputData
import ua.renlalix.core.utils.ioToMain

class BasketPaymentsLoader(
    val helper: BasketConfirmHelper,
    callback: ((ConfirmResult, Bundle?) -> Unit)?
) : BaseBasketConfirm(helper, callback) {

    @SuppressLint("CheckResult")
    fun loadPayments(payData: BasketConfirmInputData) {
        val key = K.b()
        val payments = payData.payments
        val request: Single<ConfirmServiceInputData> = if (payments != null) {
            // mapNotNull drops null entries and entries without an id, so [id "1", null, id null]
            // sends ["1"].
            K.a(key, payments.mapNotNull {
                it?.id
            })
        } else {
            Single.error(Exception("empty payments"))
        }

        request
            .ioToMain()
            .subscribe({ inputData ->
                helper.startConfirm(inputData, resultHolder, null)
            }, {
                // The stack trace is printed before the fixed error message is shown.
                it.printStackTrace()
                helper.showError("Невозможно получить детали транзакций для подтверждения")
            })
    }

}
