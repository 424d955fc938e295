/*
 * Turns incoming channel messages into Android notifications. showMessageNotification skips blank
 * or already seen message ids, converts the bean to a Message, builds a one-line preview and wraps
 * it in a NotificationModel. It then loads the sender photo with Glide and passes the model, with
 * the bitmap, to showNotification. showNotification reuses or creates a NotificationCompat builder
 * and MessagingStyle kept in activeNotifications, adds the message, and posts it along with a
 * group summary. createPendingIntent chooses the DeeplinkActivity intent for a tap by router type,
 * and the lateinit collections and companion channel ids must be assigned before any of this runs.
 */
package ua.renlalix.ap24v6.channels.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.text.TextUtils

import androidx.collection.SparseArrayCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.graphics.drawable.IconCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.color.MaterialColors
import com.google.gson.Gson

import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet

import org.json.JSONObject

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.App
import ua.renlalix.ap24v6.PendingMessages
import ua.renlalix.ap24v6.channels.ack.AckMessageBean
import ua.renlalix.ap24v6.channels.converters.MessageTextBeanDBConverterImpl
import ua.renlalix.ap24v6.channels.dataparser.msg.beans.BaseReadableMessageBean
import ua.renlalix.ap24v6.channels.dataparser.msg.beans.MessageFileBean
import ua.renlalix.ap24v6.channels.dataparser.msg.beans.MessageTextBean
import ua.renlalix.ap24v6.channels.dataparser.msg.beans.MessageViewFormBean
import ua.renlalix.ap24v6.channels.message.Message
import ua.renlalix.ap24v6.channels.message.MessageFileBeanDBConverterImpl
import ua.renlalix.ap24v6.channels.message.MessageViewFormBeanDBConverterImpl
import ua.renlalix.ap24v6.channels.push.PaymentPushListener
import ua.renlalix.ap24v6.channels.push.PushListenerRegistry
import ua.renlalix.ap24v6.channels.user.RouterBean
import ua.renlalix.ap24v6.channels.utils.ChannelTexts
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.main.DeeplinkActivity
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.utils.BitmapCallback
import ua.renlalix.ap24v6.utils.LogoBitmapTarget
import ua.renlalix.confirmcore.shared.FlowCallbacks
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.pbthemes.ThemeUtilsPb

/**
 * Extends ContextWrapper so the helper itself serves as the Context for PendingIntents, resources
 * and package name. processedMessageIds, notificationModels and activeNotifications are lateinit,
 * so touching them before the owner assigns them throws UninitializedPropertyAccessException.
 */
class NotificationHelper(base: Context) : ContextWrapper(base) {
    /**
     * Base message ids already handled by showMessageNotification. Ids are only added here, so a
     * repeated id is ignored for as long as this set lives.
     */
    lateinit var processedMessageIds: HashSet<String>
    /**
     * Models queued by showMessageNotification before their image loads. removeNotificationModel
     * drops entries by notificationId.
     */
    lateinit var notificationModels: ArrayList<NotificationModel>

    /**
     * When null, showNotification builds everything but posts nothing. The cancel methods
     * dereference it with !!, so they throw if it was never set.
     */
    @JvmField
    var notificationManager: NotificationManager? = null

    /**
     * Keyed by notificationModel.notificationId. Each holder keeps the builder and MessagingStyle
     * for reuse, the channelId as tag, and in its notificationId field the group id that serves as
     * the summary's notification id.
     */
    lateinit var activeNotifications: SparseArrayCompat<NotificationHolder>

    /**
     * Defaults to false, so nothing is posted until the owner enables it. Payment push listeners
     * are still called either way.
     */
    @JvmField
    var notificationsEnabled: Boolean = false

    /**
     * Every incoming readable message goes through here. A null bean or an empty baseMsgId returns
     * at once, and a repeat id is dropped. payload, action and isPutDataToNotification are passed
     * unchanged into the model, where createPendingIntent reads them. The notification itself is
     * posted later, from the Glide callback, not before this method returns.
     */
    fun showMessageNotification(
        baseReadableMessageBean: BaseReadableMessageBean?,
        currentUserId: String?,
        payload: String?,
        action: String?,
        isPutDataToNotification: Boolean
    ) {
        if (baseReadableMessageBean != null && !TextUtils.isEmpty(baseReadableMessageBean.baseMsgId)) {
            val baseMsgId = baseReadableMessageBean.baseMsgId
            // The id is recorded before conversion and text building. A message whose preview ends
            // up empty therefore still counts as processed and is never retried.
            if (!processedMessageIds.contains(baseMsgId)) {
                processedMessageIds.add(baseReadableMessageBean.baseMsgId)
                // Flutter's minimizeApp for this message then moves the app to the back once.
                synchronized(PendingMessages.lock) { PendingMessages.pending.add(baseMsgId) }
                // The concrete bean type chooses the converter. Any other subclass gives a null
                // message, the preview stays null and nothing is shown.
                val message: Message?
                message = if (baseReadableMessageBean is MessageViewFormBean) {
                    MessageViewFormBeanDBConverterImpl().convertInToOut(baseReadableMessageBean)
                } else if (baseReadableMessageBean is MessageFileBean) {
                    MessageFileBeanDBConverterImpl().convertInToOut(baseReadableMessageBean)
                } else if (baseReadableMessageBean is MessageTextBean) {
                    MessageTextBeanDBConverterImpl().convertInToOut(baseReadableMessageBean)
                } else {
                    null
                }
                var str: String? = null
                val userName: String? = baseReadableMessageBean.user.name
                if (message != null) {
                    val text: CharSequence
                    // For TEXT messages from the current user, the "you" format is used. Other
                    // senders get their name, or the placeholder when the name is empty, before
                    // the text.
                    if (TextUtils.equals(message.messageType, "TEXT")) {
                        text = if (TextUtils.equals(message.userId, currentUserId)) {
                            App.instance.getString(R.string.dialog_last_message_you, message.text)
                        } else {
                            val shownName = if (TextUtils.isEmpty(userName)) {
                                App.instance.getString(R.string.user_name_placeholder)
                            } else {
                                userName
                            }
                            App.instance.getString(R.string.dialog_last_message_foreign, shownName, message.text)
                        }
                    } else {
                        val shownName: String? = if (!TextUtils.isEmpty(userName)) {
                            userName
                        } else {
                            App.instance.getString(R.string.user_name_placeholder)
                        }
                        // A missing type is logged and yields an empty preview, which the
                        // emptiness check below turns into "show nothing".
                        if (message.messageType == null) {
                            val simpleName = ChannelTexts::class.java.simpleName
                            ChannelTexts.logger.t(simpleName).e("$message; getMessageType() is null")
                            text = ""
                        } else {
                            // Maps system message types to readable lines. For example, a FILE
                            // message with empty text becomes the file_attached string, and one
                            // with text shows that text. Types not listed here fall to the else
                            // branch and give an empty string, so they are never shown.
                            text = when (message.messageType) {
                                "CHANNEL_JOIN" -> ChannelTexts.getFormattedText(R.string.user_joined_to_dialog, shownName).toString()
                                "channelBotCall" -> App.instance.getString(
                                    R.string.user_call_bot,
                                    message.tag,
                                    message.subjectName
                                )
                                "CHANNEL_CREATE" -> ChannelTexts.getFormattedText(R.string.user_created_dialog, shownName).toString()
                                "CHANNEL_INVITE" -> {
                                    TextUtils.isEmpty(userName)
                                    ""
                                }
                                "FILE" -> if (!TextUtils.isEmpty(message.text)) message.text!!
                                else App.instance.getString(R.string.file_attached)
                                "FORM" -> if (!TextUtils.isEmpty(message.text)) message.text!!
                                else App.instance.getString(R.string.form_exposed)
                                "CHANNEL_CHANGE_TOPIC" -> App.instance.getString(
                                    R.string.user_change_topic,
                                    shownName,
                                    message.subjectName
                                )
                                "CHANNEL_LEAVE" -> ChannelTexts.getFormattedText(R.string.user_leaved_from_dialog, shownName).toString()
                                else -> ""
                            }
                        }
                    }
                    str = text.toString()
                }
                // This is the only gate for display: a null or empty preview ends the method with
                // no model and no notification.
                if (!TextUtils.isEmpty(str)) {
                    // routeType may be null. Kotlin's nullable equals then returns false, so only
                    // messages routed to transaction_details send the remote log event, and it is
                    // sent before the image loads.
                    if (baseReadableMessageBean.router?.routeType.equals(NotificationRouterType.transaction_details.name)) {
                        val remoteLoggerNetwork: FlowCallbacks =
                            ServiceLocator.getConfirmService().remoteLoggerNetwork
                        remoteLoggerNetwork.onData(null, "transaction_notif_has_shown")
                    }
                    val router: RouterBean? = baseReadableMessageBean.router
                    var payload2: Any? = null
                    var routeType: String? = null
                    if (router != null) {
                        payload2 = router.payload
                        routeType = router.routeType
                    }
                    val companyId: String? = baseReadableMessageBean.companyId
                    val channelId: String? = baseReadableMessageBean.channelId
                    val title: String = App.instance.getString(R.string.app_name_p24)
                    val imgUrl: String? = baseReadableMessageBean.user.photo
                    val sound: String? = baseReadableMessageBean.sound
                    val messageId: String? = baseReadableMessageBean.msgId
                    val notificationId: String? = baseReadableMessageBean.baseMsgId
                    val groupId: String? = baseReadableMessageBean.user.type
                    // An AckMessageBean is attached only when the router has a type. Only routed
                    // messages later carry askReadData for read acknowledgement. The user's type
                    // becomes the group id for grouping.
                    val notificationModel = NotificationModel(
                        this,
                        "NEW_MESSAGE",
                        companyId,
                        channelId,
                        title,
                        null,
                        str,
                        imgUrl,
                        payload2,
                        routeType,
                        sound,
                        messageId,
                        payload,
                        action,
                        if (routeType != null) AckMessageBean(
                            notificationId,
                            companyId,
                            channelId
                        ) else null,
                        isPutDataToNotification,
                        groupId
                    )
                    // The model is queued before the image request. If the load never calls back,
                    // the model stays in the list with no notification shown.
                    notificationModels.add(notificationModel)
                    // Loads the sender photo as a 128x128 circle crop and caches it on disk. Both
                    // the success callback and the error fallback lead to showNotification, so a
                    // failed or empty photo URL still produces a notification, using the default
                    // company logo.
                    Glide.with(applicationContext)
                        .asBitmap()
                        .load(notificationModel.imgUrl)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .centerCrop()
                        .error(R.drawable.ic_logo_of_company_default)
                        .override(128, 128)
                        .apply(RequestOptions.circleCropTransform()).into(
                            LogoBitmapTarget(arrayOf<BitmapCallback?>(object : BitmapCallback {
                                // The loaded logo, or the default one, becomes the large icon.
                                override fun onBitmapReady(bitmap: Bitmap) {
                                    showNotification(this@NotificationHelper, notificationModel.getModelWithBitmap(bitmap))
                                }

                                override fun onFallbackBitmap(bitmap: Bitmap) {
                                    showNotification(this@NotificationHelper, notificationModel.getModelWithBitmap(bitmap))
                                }
                            }))
                        )
                }
            }
        }
    }

    /**
     * One of five branches shapes the intent, chosen by routerType: cloudAcsk, redirect,
     * miniStandalone, four deep-link types, or the default chat extras. isGroup is recorded only
     * in the default branch. Request code notificationId with FLAG_UPDATE_CURRENT means a later
     * intent for the same id replaces the extras of the earlier one. FLAG_ONE_SHOT lets it fire
     * only once, and from API 31 the intent is also marked mutable.
     */
    fun createPendingIntent(
        notificationModel: NotificationModel,
        isGroup: Boolean
    ): PendingIntent {
        P24FlutterEngine.isActivityOpened
        val isMiniStandalone =
            TextUtils.equals(notificationModel.routerType, NotificationRouterType.miniStandalone.name)
        val redirect =
            TextUtils.equals(notificationModel.routerType, NotificationRouterType.redirect.name)
        val intent = Intent(this, DeeplinkActivity::class.java)
        // The model payload is serialized to JSON and URL-encoded into the hash of a VIEW deep
        // link. REORDER_TO_FRONT brings an existing activity forward rather than stacking a new
        // one.
        if (TextUtils.equals(notificationModel.routerType, NotificationRouterType.cloudAcsk.name)) {
            val kep = JsonConverterFactory.getInstance()
                .convertToJsonText(notificationModel.payload)
            intent.action = Intent.ACTION_VIEW
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            intent.data = Uri.parse(
                "https://www.mobile-bank.example/rd/kep/" + "?hash=" +
                        "rd/kep/" + Uri.encode(kep)
            )
        } else if (redirect) {
            var serviceId: String? = null
            var payload: String? = null
            val modelPayload = notificationModel.payload
            if (modelPayload is Map<*, *>) {
                // A non-String id throws ClassCastException, and nothing in this method catches
                // it.
                serviceId = modelPayload["id"] as String?
                payload = modelPayload["payload"]?.let {
                    JsonConverterFactory.getInstance()
                        .convertToJsonText(it)
                }
            }
            intent.putExtra("serviceId", serviceId)
            if (payload != null) {
                intent.putExtra("payload", payload)
            }
            intent.putExtra("redirect", true)
            // A random action makes each intent differ in action. PendingIntent matching compares
            // the action but not the extras, so every notification gets its own PendingIntent
            // here.
            intent.action = Math.random().toString()
            intent.data = null
        } else if (isMiniStandalone) {
            // The action falls back to "msgView". channels_info is added in this branch only when
            // the model asks for data to be put into the notification.
            var action = "msgView"
            if (notificationModel.action != null) {
                action = notificationModel.action
            }
            if (notificationModel.isPutDataToNotification) {
                // JSONObject(data) throws when data is null or not a JSON object. The exception is
                // printed and the extra is left out.
                try {
                    intent.putExtra(
                        "channels_info",
                        JSONObject().put("payload", Gson().toJson(notificationModel.payload))
                            .put("action", action)
                            .put("data", JSONObject(notificationModel.data))
                            .put("channelId", notificationModel.channelId)
                            .put(
                                "routerType",
                                NotificationRouterType.miniStandalone.name
                            ).toString()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            intent.action = Math.random().toString()
            intent.data = null
        } else if (Arrays.asList(
                *arrayOf<String>(
                    NotificationRouterType.transaction_details.name,
                    NotificationRouterType.videoidentification.name,
                    NotificationRouterType.clientactualization.name,
                    NotificationRouterType.parking.name
                )
            ).contains(notificationModel.routerType)
        ) {
            // videoidentification and clientactualization send the model's data as is.
            // transaction_details and parking send the payload serialized to JSON. The result is
            // appended after "/" and encoded: props "{}" becomes "%2F%7B%7D" in the hash.
            val props = if (Arrays.asList(
                    NotificationRouterType.videoidentification.name,
                    NotificationRouterType.clientactualization.name
                ).contains(notificationModel.routerType)
            ) {
                notificationModel.data
            } else {
                JsonConverterFactory.getInstance()
                    .convertToJsonText(notificationModel.payload)
            }
            intent.action = Intent.ACTION_VIEW
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            intent.data = Uri.parse(
                "https://www.mobile-bank.example/rd/${notificationModel.routerType}/" +
                        "?hash=" + "rd/${notificationModel.routerType}" + Uri.encode("/$props")
            )
        } else {
            // This is the fallback for plain chat messages and any unknown router type. It passes
            // the ids, the action (default "msgView"), the data, the group name and whether the
            // tap came from a group summary.
            intent.putExtra("notification", true)
            intent.putExtra("notification_group_name", notificationModel.groupType)
            intent.putExtra("COMPANY_ID_ARG", notificationModel.companyId)
            intent.putExtra(
                "action",
                if (notificationModel.action != null) notificationModel.action else "msgView"
            )
            intent.putExtra("data", notificationModel.data)
            intent.putExtra("CHANNEL_ID_ARG", notificationModel.channelId)
            intent.putExtra("notification_id", notificationModel.notificationId)
            intent.putExtra("IS_NEED_TO_LOAD_CHANNEL_ARG", notificationModel.isNeedToLoadChannel)
            intent.putExtra("notification_is_group", isGroup)
        }
        // Limits resolution to activities in this app's own package.
        intent.setPackage(packageName)
        // These extras are added for every branch. askReadData is set before channels_info is
        // built, so a JSON failure while building channels_info still leaves askReadData on the
        // intent. askReadData is null when the model has no ack bean.
        try {
            var jsonAskReadData: String? = null
            if (notificationModel.ackMessageBean != null) {
                jsonAskReadData = JsonConverterFactory.getInstance()
                    .convertToJsonText(notificationModel.ackMessageBean)
            }
            // DeeplinkActivity reports the message read from this extra when the notification is tapped.
            intent.putExtra("askReadData", jsonAskReadData)
            intent.putExtra(
                "channels_info",
                JSONObject().put("payload", Gson().toJson(notificationModel.payload))
                    .put("action", notificationModel.action)
                    .put("data", JSONObject(notificationModel.data))
                    .put("channelId", notificationModel.channelId)
                    .put("askReadData", jsonAskReadData)
                    .put("routerType", notificationModel.routerType).toString()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return PendingIntent.getActivity(
            this,
            notificationModel.notificationId,
            intent,
            if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            else PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Joined with a raw resource id, this prefix gives an android.resource URI that points at a
     * bundled sound inside this package.
     */
    val soundUriPrefix: String
        get() {
            return "android.resource://" + packageName + "/"
        }

    /**
     * Removes only the first model whose notificationId equals i. An unknown id changes nothing.
     * The loop stops on the first match and removes through the list afterwards, so the iterator
     * is never used after a change.
     */
    fun removeNotificationModel(i: Int) {
        val iterator: Iterator<NotificationModel> = notificationModels.iterator()
        var it: NotificationModel? = null
        while (true) {
            if (!iterator.hasNext()) {
                break
            }
            val next = iterator.next()
            if (next.notificationId == i) {
                it = next
                break
            }
        }
        if (it != null) {
            notificationModels.remove(it)
        }
    }

    /**
     * Cancels at most one active notification: the first holder whose tag, set from channelId in
     * showNotification, equals str. A null str matches a holder with a null tag. The loop breaks
     * right after removing, so the shifting SparseArray indices are never read again.
     */
    fun cancelNotificationsByChannel(str: String?) {
        var it: NotificationHolder?
        var i = 0
        while (true) {
            if (i >= activeNotifications.size()) {
                it = null
                break
            }
            val key = activeNotifications.keyAt(i)
            it = activeNotifications.get(key)
            if (TextUtils.equals(it!!.tag, str)) {
                activeNotifications.remove(key)
                notificationManager!!.cancel(key)
                break
            }
            i++
        }
        // it is null when nothing matched, and cancelOrphanSummary then does nothing. Otherwise it
        // holds the removed holder, whose group id is checked against the holders still active.
        cancelOrphanSummary(it)
    }

    // Cancels the group summary once no remaining notification belongs to its group
    fun cancelOrphanSummary(notificationHolder: NotificationHolder?) {
        // The holder's notificationId field holds the group id, which showNotification also uses
        // as the summary's notification id. One remaining holder with the same group id keeps the
        // summary; reaching the end of the array cancels it.
        if (notificationHolder != null) {
            var i = 0
            while (true) {
                val groupId = notificationHolder.notificationId
                if (i >= activeNotifications.size()) {
                    notificationManager!!.cancel(groupId)
                    return
                }
                if (groupId == activeNotifications.get(activeNotifications.keyAt(i))!!.notificationId) {
                    return
                }
                i++
            }
        }
    }

    companion object {
        /**
         * These four ids must be assigned before resolveChannelId or createChannel reads them, or
         * access throws UninitializedPropertyAccessException.
         */
        lateinit var envelopeChannelId: String
        lateinit var visaChannelId: String
        lateinit var mastercardChannelId: String
        lateinit var defaultChannelId: String

        /**
         * The package name and suffix are joined with no separator, for example
         * "ua.renlalix.ap24v6.channels.notificationACTION_CANCEL_NOTIFICATION". A receiver must
         * register this exact string.
         */
        @JvmField
        val cancelNotificationAction: String =
            NotificationHelper::class.java.getPackage().name + "ACTION_CANCEL_NOTIFICATION"

        /**
         * An empty sound name, or any name other than the three exact strings below, picks
         * defaultChannelId. For example, a sound "beep" goes to the default channel, and only an
         * exact, case-sensitive match selects one of the three payment channels.
         */
        @JvmStatic
        fun resolveChannelId(notificationModel: NotificationModel): String {
            if (TextUtils.isEmpty(notificationModel.sound)) {
                return defaultChannelId
            }
            val sound: String? = notificationModel.sound
            return if ("MastercardTransactionSound-1.5s" == sound) {
                mastercardChannelId
            } else if ("VisaTransactionSound-1s" == sound) {
                visaChannelId
            } else if ("EnvelopeRechargeSound" == sound) {
                envelopeChannelId
            } else {
                defaultChannelId
            }
        }

        /**
         * Runs on the Glide callback once the model has its bitmap. An existing holder is reused
         * only when the model uses notification groups. Otherwise a new builder and style are made
         * and replace any holder stored under the same id, so earlier messages in that
         * conversation drop out of the style.
         */
        @JvmStatic
        fun showNotification(
            notificationHelper: NotificationHelper,
            notificationModel: NotificationModel
        ) {
            var str = notificationModel.channelName
            val notificationId: Int = notificationModel.notificationId
            val activeNotifications = notificationHelper.activeNotifications
            val nb: NotificationCompat.Builder
            val style: NotificationCompat.MessagingStyle
            // The reused style keeps the earlier messages, and only the large icon is refreshed.
            // Only redirect routes replace the content intent. Other types keep the intent built
            // for the first message.
            if (activeNotifications.get(notificationId) != null && notificationModel.useNotificationGroups()) {
                nb = activeNotifications.get(notificationModel.notificationId)!!.builder
                style = activeNotifications.get(notificationModel.notificationId)!!.style
                nb.setLargeIcon(notificationModel.bitmap)
                if (TextUtils.equals(notificationModel.routerType, NotificationRouterType.redirect.name)) {
                    nb.setContentIntent(notificationHelper.createPendingIntent(notificationModel, true))
                }
            } else {
                // An empty channel name falls back to the model title as the Person name shown in
                // MessagingStyle.
                if (TextUtils.isEmpty(str)) {
                    str = notificationModel.title
                }
                var icon: IconCompat? = null
                if (notificationModel.bitmap != null) {
                    icon = IconCompat.createWithBitmap(notificationModel.bitmap)
                }
                nb = NotificationCompat.Builder(notificationHelper.applicationContext, resolveChannelId(notificationModel))
                val person = Person.Builder()
                    .setName(str)
                    .setIcon(icon)
                    .build()
                style = NotificationCompat.MessagingStyle(person)
                nb.setStyle(style)
                nb.setContentTitle(notificationModel.connectedTitleWithUnread)
                nb.setContentText(notificationModel.messageText)
                nb.setAutoCancel(true)
                nb.setLargeIcon(notificationModel.bitmap)
                nb.setSmallIcon(ThemeUtilsPb.getDrawableIdByAttr(notificationHelper.applicationContext, R.attr.channels_notification_icon_attr))
                // Below API 26, a known sound is set on the builder directly. From API 26, no
                // sound or defaults are set on the builder, and the channel picked by
                // resolveChannelId supplies the sound. An unknown non-empty name, or no name at
                // all, uses DEFAULT_ALL.
                if (!TextUtils.isEmpty(notificationModel.sound)) {
                    // Raw resource ids of the bundled payment sounds
                    var uri: Uri? = null
                    if (TextUtils.equals(notificationModel.sound, "MastercardTransactionSound-1.5s")) {
                        uri = Uri.parse(notificationHelper.soundUriPrefix + "2131951622")
                    } else if (TextUtils.equals(notificationModel.sound, "VisaTransactionSound-1s")) {
                        uri = Uri.parse(notificationHelper.soundUriPrefix + "2131951626")
                    } else if (TextUtils.equals(notificationModel.sound, "EnvelopeRechargeSound")) {
                        uri = Uri.parse(notificationHelper.soundUriPrefix + "2131951617")
                    }
                    if (uri != null && Build.VERSION.SDK_INT < 26) {
                        nb.setSound(uri)
                    } else if (uri == null) {
                        nb.setDefaults(NotificationCompat.DEFAULT_ALL)
                    }
                } else {
                    nb.setDefaults(NotificationCompat.DEFAULT_ALL)
                }
                nb.setChannelId(resolveChannelId(notificationModel))
                nb.setContentIntent(notificationHelper.createPendingIntent(notificationModel, false))
                // Swiping the notification away sends a broadcast with cancelNotificationAction,
                // limited to this package and carrying the notification id. The request code
                // matches the content intent's id, but this is a broadcast, so the two
                // PendingIntents do not collide.
                val cancelIntent = Intent(cancelNotificationAction)
                cancelIntent.setPackage(notificationHelper.packageName)
                cancelIntent.putExtra("notification", true)
                cancelIntent.putExtra("notification_id", notificationModel.notificationId)
                nb.setDeleteIntent(
                    PendingIntent.getBroadcast(
                        notificationHelper,
                        notificationModel.notificationId,
                        cancelIntent,
                        if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_ONE_SHOT
                    )
                )
                // The holder is stored so later messages with the same id can reuse it. The tag
                // lets cancelNotificationsByChannel find it, and the group id lets
                // cancelOrphanSummary decide whether the summary can go.
                val key2: Int = notificationModel.notificationId
                val notificationHolder = NotificationHolder()
                notificationHolder.builder = nb
                notificationHolder.style = style
                notificationHolder.tag = notificationModel.channelId
                notificationHolder.notificationId = notificationModel.groupId
                activeNotifications.put(key2, notificationHolder)
            }
            val user = style.user
            var parsedMessageBody: String = notificationModel.messageText
            // Shorten long texts; narrow glyphs count as half a character
            if (parsedMessageBody.length - parsedMessageBody.replace(Regex("[^iIl1\\.,']"), "").length / 2 > 256) {
                var cutText: String? = null
                // The cut starts at the last space at or before index 253, then adds whole words
                // while the candidate plus "…" weighs under 256. When the next word would reach
                // 256, the text is cut at the previous space. The loop always ends, because at the
                // last word the candidate is the whole text plus one character, which is already
                // over the limit. With no space in that range, a hard cut at 253 is used.
                var lastIndexOf = parsedMessageBody.lastIndexOf(' ', 253)
                if (lastIndexOf != -1) {
                    while (true) {
                        var indexOf = parsedMessageBody.indexOf(' ', lastIndexOf + 1)
                        if (indexOf == -1) {
                            indexOf = parsedMessageBody.length
                        }
                        val candidate = parsedMessageBody.substring(0, indexOf) + "\u2026"
                        if (candidate.length - candidate.replace(Regex("[^iIl1\\.,']"), "").length / 2 >= 256) {
                            cutText = parsedMessageBody.substring(0, lastIndexOf) + "\u2026"
                            break
                        }
                        lastIndexOf = indexOf
                    }
                }
                parsedMessageBody = cutText ?: (parsedMessageBody.substring(0, 253) + "\u2026")
            }
            // The timestamp is the moment of display, not the send time, so the style orders
            // messages by arrival on this device.
            val messageReceivedTime: Long = System.currentTimeMillis()
            val message = NotificationCompat.MessagingStyle.Message(parsedMessageBody, messageReceivedTime, user)
            message.extras.putString("msgId", notificationModel.messageId)
            style.addMessage(message)
            // Keeps only the seven newest messages. The oldest are removed from the front, so a
            // conversation with many unread messages shows the latest seven.
            while (style.messages.size > 7) {
                style.messages.removeAt(0)
            }
            val connectedTitleWithUnread = notificationModel.connectedTitleWithUnread
            if (connectedTitleWithUnread != null) {
                style.setConversationTitle(connectedTitleWithUnread)
            }
            // The group, colour, priority, category, visibility and channel are set on every call,
            // for new and reused builders alike.
            nb.setGroup(notificationModel.group)
            nb.setColor(notificationHelper.resources.getColor(R.color.pb_splash_screen_background_color))
            nb.setPriority(NotificationCompat.PRIORITY_DEFAULT)
            nb.setCategory(NotificationCompat.CATEGORY_MESSAGE)
            nb.setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
            nb.setChannelId(resolveChannelId(notificationModel))
            val paymentRef2: String? = notificationModel.ref
            // Each registered listener is told the payment ref, even a null one, before the
            // posting decision. Each entry is cast to PaymentPushListener, so any other type in
            // the registry throws ClassCastException.
            val listeners = PushListenerRegistry.listeners
            for (index in 0 until listeners.size) {
                (listeners[index] as PaymentPushListener).onMessage(paymentRef2)
            }
            val notificationsAreEnabled2: Boolean = notificationHelper.notificationsEnabled
            val notificationManager2: NotificationManager? = notificationHelper.notificationManager
            // Posting under notificationId replaces any earlier notification with that id, which
            // lets the reused, growing MessagingStyle update in place.
            if (notificationManager2 != null) {
                val paymentRef: String? = notificationModel.ref
                val listeners2 = PushListenerRegistry.listeners
                var present = false
                for (index in 0 until listeners2.size) {
                    val paymentRef3: String? = (listeners2[index] as PaymentPushListener).paymentRef
                    if (paymentRef3 != null && paymentRef3 == paymentRef) {
                        present = true
                        break
                    }
                }
                // A listener waiting for this payment handles it, so no notification is posted
                if (!present && notificationsAreEnabled2) {
                    notificationManager2.notify(
                        notificationModel.notificationId,
                        nb.build()
                    )
                }
            }
            // The summary is posted under groupId whenever grouping is on, the manager exists and
            // notifications are enabled, even when a payment listener suppressed the child. From
            // API 26, GROUP_ALERT_SUMMARY leaves sound and vibration to the summary alone.
            if (notificationModel.useNotificationGroups()) {
                val nb2 = NotificationCompat.Builder(notificationHelper.applicationContext, resolveChannelId(notificationModel))
                nb2.setLargeIcon(notificationModel.bitmap)
                nb2.setSmallIcon(ThemeUtilsPb.getDrawableIdByAttr(notificationHelper.applicationContext, R.attr.channels_notification_icon_attr))
                nb2.setGroup(notificationModel.group)
                nb2.setGroupSummary(true)
                nb2.setAutoCancel(true)
                nb2.setContentIntent(notificationHelper.createPendingIntent(notificationModel, true))
                if (Build.VERSION.SDK_INT >= 26) {
                    nb2.setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
                }
                if (notificationManager2 != null && notificationsAreEnabled2) {
                    notificationManager2.notify(notificationModel.groupId, nb2.build())
                }
            }
        }

        /**
         * Returns null below API 26. str is the channel id, and a null importance falls back to
         * IMPORTANCE_DEFAULT. The channel gets a description, the theme's success colour as its
         * light colour (0 if the attribute is missing) and a 300/300 ms vibration pattern. A sound
         * is set only when a URI is given, with sonification content and ringtone usage.
         */
        @JvmStatic
        fun createChannel(str: String?, uri: Uri?, builder: Int?): NotificationChannel? {
            if (Build.VERSION.SDK_INT < 26) {
                return null
            }
            androidx.webkit.internal.d.l()
            val builtinChannel = ua.renlalix.ap24v6.channels.dataparser.calloffer.NotificationHelper.createChannel(builder ?: NotificationManager.IMPORTANCE_DEFAULT, str)
            ua.renlalix.ap24v6.channels.dataparser.calloffer.NotificationHelper.setChannelDescription(
                builtinChannel
            )
            org.apache.tika.pipes.fetcher.fs.a.z(builtinChannel)
            builtinChannel.setLightColor(MaterialColors.getColor(App.instance, R.attr.pb_successColor_attr, 0))
            org.apache.tika.pipes.fetcher.fs.a.D(builtinChannel)
            builtinChannel.setVibrationPattern(longArrayOf(300, 300))
            // The user-visible name is chosen by comparing str with the companion ids, so those
            // must already be set. Any id that matches none of the three gets the default name.
            if (TextUtils.equals(str, mastercardChannelId)) {
                ua.renlalix.ap24v6.channels.dataparser.calloffer.NotificationHelper.setMastercardChannelName(
                    builtinChannel
                )
            } else if (TextUtils.equals(str, visaChannelId)) {
                ua.renlalix.ap24v6.channels.dataparser.calloffer.NotificationHelper.setVisaChannelName(
                    builtinChannel
                )
            } else if (TextUtils.equals(str, envelopeChannelId)) {
                ua.renlalix.ap24v6.channels.dataparser.calloffer.NotificationHelper.setEnvelopeChannelName(
                    builtinChannel
                )
            } else {
                ua.renlalix.ap24v6.channels.dataparser.calloffer.NotificationHelper.setDefaultChannelName(
                    builtinChannel
                )
            }
            if (uri != null) {
                builtinChannel.setSound(
                    uri,
                    AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        .build()
                )
            }
            return builtinChannel
        }
    }
}
