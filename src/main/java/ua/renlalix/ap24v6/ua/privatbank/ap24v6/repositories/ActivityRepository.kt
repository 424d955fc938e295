package ua.renlalix.ap24v6.ua.privatbank.ap24v6.repositories

import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import java.util.Date
import org.json.JSONObject
import ua.renlalix.ap24v6.services.archive.getDateFormatForRequest2
import ua.renlalix.ap24v6.services.archive.models.ArchiveData
import ua.renlalix.ap24v6.services.archive.models.ArchiveDataWrapper
import ua.renlalix.ap24v6.services.archive.models.ArchiveItemType
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.helpers.ParamsHolder

/**
 * The client's activity feed shown in the archive: the entries of a period, and the detail of a
 * biplan payment.
 */
interface ActivityRepository {
    fun getActivity(from: Date, to: Date): Single<List<ArchiveDataWrapper>>

    fun getBiplanDetail(data: ArchiveData): Single<ArchiveData>
}

/**
 * Asks the "activity" service (a POST of {"action": ..., ...} on the shared NetworkApi) with the
 * archive's request date format.
 */
class ActivityRemoteRepository : ActivityRepository {

    override fun getActivity(from: Date, to: Date): Single<List<ArchiveDataWrapper>> {
        val format = getDateFormatForRequest2()
        val type = object : TypeToken<List<ArchiveData>>() {}.type
        return request<List<ArchiveData>>(
            mapOf("action" to "list", "dateFrom" to format.format(from), "dateTo" to format.format(to)), type
        ).map { list -> list.map { ArchiveDataWrapper(data = it, type = ArchiveItemType.USUAL) } }
    }

    override fun getBiplanDetail(data: ArchiveData): Single<ArchiveData> =
        request(mapOf("action" to "biplanDetail", "id" to data.id.orEmpty()), ArchiveData::class.java)

    private fun <T> request(params: Map<String, Any>, type: java.lang.reflect.Type): Single<T> {
        val netApi: NetworkApi = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val body = JSONObject(netApi.parser.convertToJsonText(params))
        return n0.i(netApi, ParamsHolder("activity", null, null, body), null, type)
            .map { netApi.parser.parseByType<T>(it, type) }
    }
}
