package ua.renlalix.ap24v6.ua.privatbank.ap24v6.repositories

import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import java.lang.reflect.Type
import org.json.JSONObject
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.credits.models.ConsumerCreditStatementBean
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.mrcash.models.PreparePaymentResponseBean
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.partpaymentpay.CloseContractResponseBean
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.helpers.ParamsHolder

/** Requests of the consumer credits: paying into a credit's account and its statements. */
interface ConsumerCreditRepository {
    /** Prepares a payment of amount from card cardId to the credit account iban. */
    fun prePayment(cardId: String, iban: String, amount: Double): Single<PreparePaymentResponseBean>

    /** The statements of the credit account. */
    fun getStatements(account: String): Single<List<ConsumerCreditStatementBean>>
}

/** Requests of the part payments: closing a contract early. */
interface PartPaymentsRepository {
    fun closeContract(contract: String): Single<CloseContractResponseBean>
}

/**
 * Both go out as a POST of {"action": ..., ...} on the shared NetworkApi: consumer credits to
 * "consumercredits", part payments to "partpayments" (the service whose documents are under
 * "/partpayments/pdf").
 */
class CreditRemoteRepository : ConsumerCreditRepository, PartPaymentsRepository {

    override fun prePayment(cardId: String, iban: String, amount: Double): Single<PreparePaymentResponseBean> =
        request(CONSUMER_CREDITS, mapOf("action" to "prepayment", "cardId" to cardId, "iban" to iban, "amount" to amount),
            object : TypeToken<PreparePaymentResponseBean>() {}.type)

    override fun getStatements(account: String): Single<List<ConsumerCreditStatementBean>> =
        request(CONSUMER_CREDITS, mapOf("action" to "statements", "acc" to account),
            object : TypeToken<List<ConsumerCreditStatementBean>>() {}.type)

    override fun closeContract(contract: String): Single<CloseContractResponseBean> =
        request(PART_PAYMENTS, mapOf("action" to "closeContract", "contract" to contract),
            object : TypeToken<CloseContractResponseBean>() {}.type)

    private fun <T> request(path: String, params: Map<String, Any>, type: Type): Single<T> {
        val netApi: NetworkApi = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val body = JSONObject(netApi.parser.convertToJsonText(params))
        return n0.i(netApi, ParamsHolder(path, null, null, body), null, type)
            .map { netApi.parser.parseByType<T>(it, type) }
    }

    private companion object {
        const val CONSUMER_CREDITS = "consumercredits"
        const val PART_PAYMENTS = "partpayments"
    }
}
