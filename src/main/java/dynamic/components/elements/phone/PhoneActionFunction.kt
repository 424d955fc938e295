/*
 * One function object whose kind picks an unrelated action, each using channelId as its key or
 * payload. Depending on the kind, it filters countries or service links by channelId, schedules a
 * network-bound presence job, finds one element in a JSON array, or forwards channelId with the
 * input to a confirm or network handler. The return type depends on the kind: a Boolean, Unit, a
 * Single, channelId itself, or whatever the handler returns.
 */
package dynamic.components.elements.phone

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.android.gms.internal.mlkit_vision_common.W3
import dynamic.components.elements.phone.pojo.Country
import dynamic.components.utils.GsonParser
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import ua.renlalix.ap24v6.channels.push.CommonPushHelper
import ua.renlalix.ap24v6.channels.push.worker.PresenceWorker
import ua.renlalix.ap24v6.services.achievements.models.AchievementResponseBean
import ua.renlalix.ap24v6.services.achievements.models.AchievementResponseBeanDataHolder
import ua.renlalix.ap24v6.services.serviceslist.models.ServiceLinksModel
import ua.renlalix.confirm.api.ConfirmApiImpl
import ua.renlalix.confirmcore.shared.HdnUtil
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.NetworkConfiguration

/** Function shared by several callers; [kind] selects what it does with [channelId]. */
class PhoneActionFunction(
    val channelId: String,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * The CommonPushHelper argument is ignored, and kind is fixed to 1, so an instance built this
     * way always schedules the presence worker.
     */
    constructor(innerClickAction: CommonPushHelper, channelId: String) : this(channelId, 1)

    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val country = input as Country
                // Case-insensitive prefix match: a query of "+38" matches dialCode "+380". A null
                // name or searchName falls back to the dial-code check alone.
                country.name?.searchName?.startsWith(channelId, true) ?: false
                        || country.dialCode.startsWith(channelId, true)
            }

            1 -> {
                val workManager = WorkManager.getInstance(W3.a())
                val inputData = Data.Builder()
                    .putString("JSON_DATA_KEY", channelId)
                    .putLong("TASK_START_TIME", System.currentTimeMillis())
                    .build()
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
                // The job runs only while a network is connected, and linear backoff spaces
                // retries in steps of 10 seconds.
                val request = OneTimeWorkRequest.Builder(PresenceWorker::class.java)
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
                    .setInputData(inputData)
                    .setConstraints(constraints)
                    .build()
                workManager.beginWith(request).enqueue()
                // The work is only enqueued here; the caller gets Unit, not the job's outcome.
                Unit
            }

            // Input is a JSON array. The first element whose string "id" equals channelId decides
            // the result, and later matches are ignored.
            2 -> {
                val json = input as String
                val collection: Collection<*>?
                try {
                    // Each element is parsed generically, then re-serialized below so its fields
                    // can be read as a JsonObject.
                    collection = GsonParser.instance().parseCollection(json, Any::class.java)
                } catch (e: Exception) {
                    // Unparseable input emits an empty holder instead of an error.
                    return Single.just(AchievementResponseBeanDataHolder(null))
                }
                for (item in collection!!) {
                    val itemJson = GsonParser.instance().toJson(item)
                    val jsonObject = GsonParser.instance().parseAsObject(itemJson)
                    val id = jsonObject.get("id")
                    if (id != null && id.asJsonPrimitive.isString && id.asJsonPrimitive.asString == channelId) {
                        val type = jsonObject.get("type")
                        if (type != null && type.asJsonPrimitive.isString && type.asJsonPrimitive.asString == "map") {
                            // Elements with type "map" are emitted as their raw JSON string rather
                            // than as a bean.
                            return Single.just(itemJson)
                        }
                        val bean = GsonParser.instance().parse(itemJson, AchievementResponseBean::class.java)
                        return Single.just(AchievementResponseBeanDataHolder(bean))
                    }
                }
                // If no id matches, including when the array is empty, the result is a holder with
                // a null bean.
                Single.just(AchievementResponseBeanDataHolder(null))
            }

            // Kinds 3 and 4 apply the same exact, case-sensitive id match.
            3 -> (input as ServiceLinksModel).id == channelId

            4 -> (input as ServiceLinksModel).id == channelId

            6 -> {
                val country = input as Country
                country.name?.searchName?.startsWith(channelId, true) ?: false
                        || country.dialCode.startsWith(channelId, true)
            }

            // The input is ignored, and channelId is returned unchanged.
            7 -> channelId

            // Any kind not listed above, including 5, falls through to the else branch and
            // requires a NetworkConfiguration input.
            8 -> ConfirmApiImpl.onHdnSetResponse(channelId, input as HdnUtil.HdnSetResponse)

            else -> NetworkApi.applyConfiguration(channelId, input as NetworkConfiguration)
        }
    }
}
