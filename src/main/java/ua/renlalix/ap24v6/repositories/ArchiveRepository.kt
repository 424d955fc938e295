package ua.renlalix.ap24v6.repositories

import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONObject
import ua.renlalix.ap24v6.services.archive.ArchiveGateways
import ua.renlalix.ap24v6.services.archive.models.ArchiveData
import ua.renlalix.ap24v6.services.archive.models.ArchiveDataWrapper
import ua.renlalix.ap24v6.services.archive.models.ArchiveRequestBean
import ua.renlalix.core.network.config.NetworkConfig
import ua.renlalix.core.network.helpers.NetworkRequest

/**
 * The payment archive: entries between two days, queried with a POST to "archive" whose body is
 * an ArchiveRequestBean (days as dd.MM.yyyy).
 */
class ArchiveRepository {

    private val dateFormat: SimpleDateFormat get() = ArchiveGateways.serializer.value as SimpleDateFormat

    private fun request(bean: ArchiveRequestBean): Single<List<ArchiveData>> {
        val api = NetworkConfig.networkApi
        val type = ArchiveListTypeToken().type
        val body = JSONObject(api.parser.convertToJsonText(bean))
        return api.networkConfiguration.post(NetworkRequest("archive", null, null, body), null)
            .map { response -> api.parser.parseByType<List<ArchiveData>>(response, type) }
    }

    /** The entries of one payment type (and its codes, when given) between the two days. */
    fun getArchive(from: Date, to: Date, paymentType: String, paymentCode: String?): Single<List<ArchiveDataWrapper>> =
        request(ArchiveRequestBean(
            dateFrom = dateFormat.format(from),
            dateTo = dateFormat.format(to),
            paymentType = paymentType.ifEmpty { null },
            paymentTypeCodes = paymentCode?.let { arrayOf(it) }
        )).map { list -> list.map { ArchiveDataWrapper(it) } }

    /** The full entry with this id, looked up between the two days. */
    fun getArchiveDetail(from: Date, to: Date, id: String?): Single<ArchiveData> =
        request(ArchiveRequestBean(dateFrom = dateFormat.format(from), dateTo = dateFormat.format(to)))
            .map { list -> list.first { it.id == id } }

    /** The entry of the payment with this reference, looked up between the two days. */
    fun findArchive(from: Date, to: Date, reference: String): Single<ArchiveData> =
        request(ArchiveRequestBean(
            dateFrom = dateFormat.format(from),
            dateTo = dateFormat.format(to),
            paymentReference = reference
        )).map { list -> list.first() }
}
