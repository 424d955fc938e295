package ua.renlalix.ap24v6.ua.privatbank.ap24v6.repositories

import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import org.json.JSONObject
import ua.renlalix.ap24v6.services.achievements.models.AchievementResponseBean
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.SingleLiveData

/**
 * The client's achievements: the current one with its items, and the achievement whose
 * registration the home screen offers.
 */
interface AchievementRepository {
    fun getAchievement(): Single<AchievementResponseBean>

    fun registrationLiveData(): SingleLiveData<AchievementResponseBean>
}

/**
 * Asks the "achievements" service for the list with infos and items; the current achievement is
 * the first active one, else the first one.
 */
class AchievementRepositoryImpl : AchievementRepository {
    private val registration = SingleLiveData<AchievementResponseBean>()

    override fun getAchievement(): Single<AchievementResponseBean> {
        val netApi: NetworkApi = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val params = JSONObject(
            netApi.parser.convertToJsonText(
                mapOf("action" to "list", "withInfo" to "true", "withItems" to "true", "scheme" to "2")
            )
        )
        val type = object : TypeToken<List<AchievementResponseBean>>() {}.type
        return n0.i(netApi, ParamsHolder("achievements", null, null, params), null, type)
            .map { body ->
                val list: List<AchievementResponseBean> = netApi.parser.parseByType(body, type)
                list.firstOrNull { it.status == AchievementResponseBean.ACTIVE_STATUS } ?: list.first()
            }
    }

    override fun registrationLiveData(): SingleLiveData<AchievementResponseBean> = registration
}
