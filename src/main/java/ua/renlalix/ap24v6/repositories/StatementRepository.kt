package ua.renlalix.ap24v6.repositories

import io.reactivex.Completable
import io.reactivex.Single
import java.util.Calendar
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject
import ua.renlalix.ap24v6.services.statements.debt.DebtInfoBean
import ua.renlalix.ap24v6.services.statements.debt.MinPaymentBean
import ua.renlalix.ap24v6.services.statements.model.StatementPostTerminalRequestBean
import ua.renlalix.ap24v6.services.statements.model.StatementRequestBean
import ua.renlalix.ap24v6.services.statements.model.StatementResponseBean
import ua.renlalix.ap24v6.services.statements.model.StatementUrlResponseBean
import ua.renlalix.ap24v6.services.statements.model.ui.StatementModel
import ua.renlalix.core.network.config.NetworkConfig
import ua.renlalix.core.network.helpers.NetworkRequest

/**
 * Card statements: the operations of a card between two dates, the documents of one operation and
 * the credit figures of the card. Each is a POST to "statements" whose body names the card and
 * the action. Loaded operations are kept per card while the app runs, newest first.
 */
class StatementRepository {

    private val cache = ConcurrentHashMap<String, MutableList<StatementModel>>()

    private fun <T> post(body: Any, type: java.lang.reflect.Type): Single<T> {
        val api = NetworkConfig.networkApi
        val json = JSONObject(api.parser.convertToJsonText(body))
        return api.networkConfiguration.post(NetworkRequest("statements", null, null, json), null)
            .map { response -> api.parser.parseByType<T>(response, type) }
    }

    private fun cardAction(cardId: String, action: String, extra: Pair<String, String>? = null): Map<String, String> =
        listOfNotNull("cardId" to cardId, "action" to action, extra).toMap()

    /**
     * The operations between the two dates. The first portion replaces what is kept for the card,
     * later portions (older dates) are added to it.
     */
    fun loadStatements(cardId: String, dateFrom: Date, dateTo: Date, isFirstDataPortion: Boolean): Single<List<StatementModel>> {
        val format = StatementsDateFormat.INSTANCE.getFromServer()
        val request = StatementRequestBean(format.format(dateFrom), format.format(dateTo), cardId, true, "getStatements")
        return post<StatementResponseBean>(request, StatementResponseBean::class.java)
            .map { response ->
                val loaded = response.transactions.orEmpty().sortedDescending()
                cache.compute(cardId) { _, old ->
                    val kept = if (isFirstDataPortion) mutableListOf() else old?.toMutableList() ?: mutableListOf()
                    kept.addAll(loaded.filter { new -> kept.none { it.id == new.id } })
                    kept.sortDescending()
                    kept
                }
                loaded
            }
    }

    fun getCachedStatements(cardId: String): Single<List<StatementModel>> =
        Single.fromCallable { cache[cardId]?.toList().orEmpty() }

    fun hasCachedStatements(cardId: String): Boolean = !cache[cardId].isNullOrEmpty()

    fun hasStatements(cardId: String): Boolean = hasCachedStatements(cardId)

    /** Drops the kept operations of the card that are more than a month old. */
    fun deleteStatementsOlderThanMonth(cardId: String): Completable = Completable.fromAction {
        val monthAgo = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }.time
        cache.computeIfPresent(cardId) { _, list -> list.filterNot { it.dateTimeAsDate.before(monthAgo) }.toMutableList() }
    }

    fun getMinPaymentInfo(cardId: String): Single<MinPaymentBean> =
        post(cardAction(cardId, "getMinPayment"), MinPaymentBean::class.java)

    fun getDebtInfo(cardId: String): Single<DebtInfoBean> =
        post(cardAction(cardId, "getDebtInfo"), DebtInfoBean::class.java)

    /** The address of the receipt PDF of the operation with this receipt reference. */
    fun receiptPdf(cardId: String, receiptReference: String): Single<String> =
        post<StatementUrlResponseBean>(cardAction(cardId, "getReceiptURL", "receiptReference" to receiptReference),
            StatementUrlResponseBean::class.java).map { it.url }

    /** The address of the POS terminal check of the operation with this check key. */
    fun posCheckPdf(cardId: String, checkInfoKey: String): Single<String> =
        post<StatementUrlResponseBean>(StatementPostTerminalRequestBean(cardId, checkInfoKey, "getPOSTerminalCheckURL"),
            StatementUrlResponseBean::class.java).map { it.url }
}
