/*
 * Handles one channel command, chosen by the type code given to the constructor. getPojoClass
 * tells the CommandHandler base which bean to parse, and processPojo receives the parsed bean.
 * Type 0 parses nothing and fires a call-rejected pending action, while every other type goes to
 * the base class's handleResponse. Type 1 shows the incoming-call notification. Type 2 removes the
 * notification line of the matching message, and type 3 stores the created channels token and user
 * id. A type above 3 still parses TokenCreateBean, but processPojo has no branch for it.
 */
package ua.renlalix.ap24v6.channels.dataparser.calloffer

import android.app.PendingIntent

import androidx.appcompat.app.N
import androidx.core.app.NotificationCompat

import org.json.JSONObject

import ua.renlalix.ap24v6.channels.ChannelManager
import ua.renlalix.ap24v6.channels.dataparser.CommandHandler
import ua.renlalix.ap24v6.channels.dataparser.msg.beans.BaseMessageBean
import ua.renlalix.ap24v6.channels.dataparser.msg.beans.BaseReadableMessageBean
import ua.renlalix.ap24v6.channels.dataparser.msg.beans.TokenCreateBean
import ua.renlalix.ap24v6.channels.notification.NotificationHolder
import ua.renlalix.ap24v6.sessiondata.SessionData

// type: 0 - call reject, 1 - incoming SIP call data, 2 - message, 3 - token create
class CallOfferMessageHandler(val type: Int) : CommandHandler() {

    override fun getPojoClass(): Class<*>? =
        when (type) {
            0 -> null

            1 -> IncomingSipCallData::class.java

            2 -> BaseReadableMessageBean::class.java
            else -> TokenCreateBean::class.java
        }

    override fun handleResponse(
        response: JSONObject?,
        status: Boolean,
        error: String?,
        data: JSONObject?,
        failed: Boolean
    ) {
        when (type) {
            0 -> {
                // The rejection is sent only when data is non-null; a cancelled PendingIntent is
                // logged instead of propagated.
                data?.let {
                    try {
                        buildPendingAction(
                            ACTION_CALL_REJECTED,
                            null,
                            null,
                            2
                        ).send()
                    } catch (e: PendingIntent.CanceledException) {
                        CallOfferNotifications.logger.e(e)
                    }
                }
            }

            else -> super.handleResponse(response, status, error, data, failed)
        }
    }

    override fun processPojo(key: String?, pojo: Any?, status: Boolean, response: JSONObject?) {
        when (type) {
            // A null bean shows nothing; a null response is replaced by an empty JSONObject.
            1 -> {
                (pojo as IncomingSipCallData?)?.let {
                    CallOfferNotifications.showIncomingCallNotification(
                        response ?: JSONObject(),
                        null,
                        it,
                        30000L,
                        null
                    )
                }
            }

            2 -> {
                // The cast fails on a null pojo or on any other bean type.
                val message: BaseMessageBean = pojo as BaseReadableMessageBean
                val notificationHelper = ChannelManager.getNotificationManager()
                val baseMsgId = message.getBaseMsgId()
                val notifications = notificationHelper.notificationModels
                // Nothing happens unless a stored notification model carries this message's base
                // id.
                val model = notifications.find { it.messageId == baseMsgId }
                if (model != null) {
                    val groups = notificationHelper.activeNotifications
                    // The grouped path needs both a live group entry under the model's
                    // notification id and a model that uses notification groups; otherwise the
                    // whole notification is dropped below.
                    if (groups.get(model.notificationId) != null && model.useNotificationGroups()) {
                        // Drop the message line from the grouped notification
                        var update: N? = null
                        val group = groups.get(model.notificationId)
                        if (group != null) {
                            // The holder's message list is edited in place, removing the line
                            // whose extras "msgId" equals the model's messageId.
                            val groupMessages = group.style.messages
                            val groupMessage = groupMessages.find {
                                it.extras.getString("msgId") == model.messageId
                            }
                            if (groupMessage != null) {
                                groupMessages.remove(groupMessage)
                                update = N(group.builder, groupMessages.isEmpty())
                            }
                        }
                        val manager = notificationHelper.notificationManager
                        // If no line matched, update stays null, so nothing is re-posted and the
                        // model is kept.
                        if (manager != null && update != null) {
                            val builder = update.b as NotificationCompat.Builder
                            // The same id is re-posted without the removed line, alerting only
                            // once so the update does not sound again.
                            builder.setOnlyAlertOnce(true)
                            manager.notify(model.notificationId, builder.build())
                            notifications.remove(model)
                            // This cancels both the model's notification id and the group holder's
                            // own id, then forgets the group entry.
                            if (update.a_3) {
                                manager.cancel(model.notificationId)
                                val emptyGroup = groups.get(model.notificationId)
                                if (emptyGroup != null) {
                                    manager.cancel(emptyGroup.notificationId)
                                    groups.remove(model.notificationId)
                                }
                            }
                        }
                    } else {
                        // Non-grouped path: cancels and forgets any group under the model's id,
                        // then passes the removed holder, or null, to cancelOrphanSummary and
                        // drops the model by id.
                        val notificationId = model.notificationId
                        var removedGroup: NotificationHolder? = null
                        val group = groups.get(notificationId)
                        if (group != null) {
                            groups.remove(notificationId)
                            notificationHelper.notificationManager?.cancel(notificationId)
                            removedGroup = group
                        }
                        notificationHelper.cancelOrphanSummary(removedGroup)
                        notificationHelper.removeNotificationModel(notificationId)
                    }
                }
            }

            3 -> {
                val bean = pojo as TokenCreateBean
                // The token and user id are written to the channel prefs; a missing user id is
                // stored as an empty string.
                SessionData.getChannelPrefs().channelsToken = bean.token
                SessionData.getChannelPrefs().channelsUserId = bean.user.id.orEmpty()

            }
        }
    }
}
