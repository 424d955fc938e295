package ua.renlalix.ap24v6.network

import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import io.reactivex.Single
import ua.renlalix.ap24v6.services.change_password.ChangePasswordResponse
import ua.renlalix.ap24v6.services.change_password.ChangePasswordResponseType
import ua.renlalix.ap24v6.services.mobipay.CheckServiceRequest
import ua.renlalix.ap24v6.services.mobipay.PaymentsResponse
import ua.renlalix.core.network.helpers.ParamsHolder

/** The confirm follow-ups' names for the merged lambdas of this package. */
typealias NetworkFunctions = NetworkLambdas

typealias DataMapper = IntentForwarder

/**
 * The request polled after an auto-signed confirmation; kind 2 is the password change state
 * ("changepassword" action "check").
 */
class RequestSupplier(val kind: Int) : () -> Single<ChangePasswordResponse> {
    override fun invoke(): Single<ChangePasswordResponse> {
        val api = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val type = ChangePasswordResponseType().type
        return n0.h(api, type, ParamsHolder("changepassword", null, n0.n("action", "check")), null, type)
            .map { api.parser.parseByType<ChangePasswordResponse>(it, type) }
    }
}

/** The request polled after a PIN-confirmed operation: the state of the payments of its ref. */
class ConfirmApi {
    fun check(ref: String): Single<PaymentsResponse> = CheckServiceRequest().requestPayment(ref, false)
}
