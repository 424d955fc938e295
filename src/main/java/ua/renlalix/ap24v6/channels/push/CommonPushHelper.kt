/*
 * Handles an incoming push payload and starts the push token sync. handleIncomingMessage parses
 * the payload JSON into a message bean chosen by its type, and registers the channel alias when
 * the company matches. It then either hands the message straight to ChannelManager or shows a
 * notification. After that it sends an acknowledgement to the server. If that ack fails,
 * enqueueAckWork queues it as WorkManager work that runs once the device is online.
 */
package ua.renlalix.ap24v6.channels.push

import android.app.NotificationManager
import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.android.datatransport.runtime.i
import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.gson.internal.LinkedTreeMap
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import ua.renlalix.ap24v6.ServiceFactory
import ua.renlalix.ap24v6.channels.ChannelManager
import ua.renlalix.ap24v6.channels.ack.AckMessageBean
import ua.renlalix.ap24v6.channels.dataparser.msg.beans.BaseReadableMessageBean
import ua.renlalix.ap24v6.channels.dataparser.msg.beans.MessageFileBean
import ua.renlalix.ap24v6.channels.dataparser.msg.beans.MessageTextBean
import ua.renlalix.ap24v6.channels.dataparser.msg.beans.MessageViewFormBean
import ua.renlalix.ap24v6.channels.push.worker.AskPushWorker
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.ap24v6.utils.ServerPrefs
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.logger.Logger
import ua.renlalix.core.logger.LoggerFactory

class CommonPushHelper {

    val logger: Logger = LoggerFactory.getInstance()

    /**
     * The push service type comes from ServiceFactory(26) on the first read only, and that same
     * value is then returned by getCache, getConfig and getDescription.
     */
    private val cacheLazy = lazy(ServiceFactory(26))

    fun getDescription(): String {
        return "CommonPushHelper: ${getCache()}"
    }

    /** The push service this device uses, as the token sync is set up with. */
    fun getConfig(): PushServiceType? = getCache()

    fun getCache(): PushServiceType? {
        return cacheLazy.value as PushServiceType?
    }

    /**
     * Only the types msg, msgFile and msgView are handled; for any other type, or when the
     * converter yields null, nothing happens: no channel entry, no notification and no ack.
     */
    fun handleIncomingMessage(data: String, type: String) {

        val msg: BaseReadableMessageBean? = when (type) {
            "msg" -> JsonConverterFactory.getInstance().convertToPojoModel(data, MessageTextBean::class.java)
            "msgFile" -> JsonConverterFactory.getInstance().convertToPojoModel(data, MessageFileBean::class.java)
            "msgView" -> JsonConverterFactory.getInstance().convertToPojoModel(data, MessageViewFormBean::class.java)
            else -> null
        }

        msg?.let { it ->

            // check and add channelAlias
            if (setOf(
                    ChannelManager.getCompanyId(),
                    if (ServerPrefs.getServerType() == "TEST") "i17170747730" else "i17198269100"
                ).contains(it.companyId)
            ) {
                // The alias is registered only when the message's company is the current company
                // or the fixed id picked by server type, and only when an alias is present; it is
                // flagged as operator only when channelRole is exactly operator.
                it.channelAlias?.let { alias ->
                    ChannelManager.checkAndAddChannelEntry(alias, it.companyId, it.channelRole == "operator")
                }
            }

            val context = W3.a()
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // With notifications turned off the method returns here, so neither the direct
            // hand-off nor the ack below happens for this message.
            if (!notificationManager.areNotificationsEnabled()) {
                return
            }

            val router = it.router?.routeType
            val dataParams = it.router?.payload
            // isAutoOpen stays null unless the router payload was parsed into a Gson LinkedTreeMap
            // and its autoOpen value is a real Boolean; a string such as "true" gives null, which
            // leads to the notification path.
            val isAutoOpen =
                if (dataParams is LinkedTreeMap<*, *>) dataParams["autoOpen"] as? Boolean else null

            // All three must hold, route type miniStandalone, autoOpen true and the Flutter
            // activity open; if any fails the message is shown as a notification instead.
            if (router == "miniStandalone" && isAutoOpen == true && P24FlutterEngine.isActivityOpened) {
                // Notifications already posted for this channel are removed, since the message
                // goes straight to the open screen.
                ChannelManager.getNotificationManager().cancelNotificationsByChannel(it.channelId)
                // A non-empty initialMessage string from the payload is passed on as is; otherwise
                // the payload is wrapped, e.g. {"a":1} becomes
                // {"data":{"a":1},"action":"msgView"}. optString gives an empty string for a
                // missing key, so that case also takes the wrapper. data must be JSON object text,
                // or the JSONObject constructor throws.
                val networkData = JSONObject(data).optString("initialMessage").takeIf { it ->
                    !it.isNullOrEmpty()
                } ?: JSONObject().put("data", JSONObject(data))
                    .put("action", "msgView")
                    .toString()

                ChannelManager.handlePushMessage(networkData)
            } else {
                val notificationHelper = ChannelManager.getNotificationManager()
                notificationHelper.showMessageNotification(
                    it, SessionData.instance.masterId, type, data, true
                )
            }

            // The ack is built from the parsed message's ids and is sent after either path, direct
            // hand-off or notification.
            val ack = AckMessageBean(it.baseMsgId, it.companyId, it.channelId)
            // The ack is sent once on the io scheduler. A failure is logged and handed to
            // AskPushWorker, which sends it again once a network is available.
            ServiceLocator.getCache().sendAck(ack).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { error ->
                    logger.e(error, "cn_pb_error_ack, message: ${ack.baseMsgId} couldn't be sent")
                    // Each failed ack gets a new request builder, so every failure enqueues its
                    // own separate work item.
                    enqueueAckWork(ack, OneTimeWorkRequest.Builder(AskPushWorker::class.java))
                })
        }
    }

    fun syncPushToken() {
        // Each call builds a new i from W3.a() and the current cached push service type, then
        // calls F with null rather than with a token.
        i(W3.a(), getCache()).F(null)
    }

    companion object {
        // Schedules the acknowledgement to be delivered once a network connection is available.
        fun enqueueAckWork(bean: AckMessageBean, builder: OneTimeWorkRequest.Builder) {
            // Linear backoff of 10 s means retries the worker asks for wait 10 s, 20 s, 30 s and
            // so on, growing by 10 s each attempt.
            builder.setBackoffCriteria(BackoffPolicy.LINEAR, 10 * 1000L, TimeUnit.MILLISECONDS)
            // The three ack ids and the enqueue time, in epoch milliseconds, are stored under
            // fixed keys as the worker's input data.
            builder.setInputData(
                Data.Builder()
                    .putString("BASE_MSG_ID", bean.baseMsgId)
                    .putString("CHANNEL_ID", bean.channelId)
                    .putString("COMPANY_ID", bean.companyId)
                    .putLong("TASK_START_TIME", System.currentTimeMillis()).build()
            )
            // The work stays pending until a connected network is available.
            builder.setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED).build()
            )
            // No unique work name is used, so repeated failures for the same message each enqueue
            // their own request and are not merged.
            WorkManager.getInstance(W3.a()).enqueue(builder.build())
        }
    }
}
