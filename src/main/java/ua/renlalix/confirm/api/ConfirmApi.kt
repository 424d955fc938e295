/*
 * Extends the common confirm API, whose calls yield ConfirmCheckBean, with a call sending CVV and
 * expiry date.
 */
package ua.renlalix.confirm.api

import io.reactivex.Single
import ua.renlalix.confirm.ConfirmCheckBean
import ua.renlalix.confirmcore.api.CommonApi

interface ConfirmApi : CommonApi<ConfirmCheckBean> {

    fun sendCvvAndExpDate(cvv: String, expDate: String): Single<ConfirmCheckBean>

}
