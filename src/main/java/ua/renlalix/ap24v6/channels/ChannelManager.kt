package ua.renlalix.ap24v6.channels

import androidx.lifecycle.MutableLiveData

import org.json.JSONObject

import ua.renlalix.ap24v6.channels.dataparser.DataParser
import ua.renlalix.ap24v6.channels.dataparser.msg.beans.MessageViewFormBean
import ua.renlalix.ap24v6.channels.notification.NotificationHelper
import ua.renlalix.ap24v6.channels.push.CommonPushHelper
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.ap24v6.utils.ServerPrefs
import ua.renlalix.core.jsonconverter.JsonConverter
import ua.renlalix.core.jsonconverter.JsonConverterFactory

/**
 * Lazy holders build each helper on first use. The set of SIP managers starts empty.
 */
object ChannelManager : ChannelListener {

    val channelsLiveData =
        MutableLiveData<Any>()
    private val callChannel = lazy { CallChannel() }
    private val messageChannel = lazy { MessageChannel() }
    internal val sessionChannel = lazy { SessionChannel() }
    /** Parses the channel messages (from pushes, the sync and the Flutter side) and runs their commands. */
    val sipManager = lazy { DataParser() }
    /** Built with its notification channels by the app's service factory. */
    private val notificationHelper = lazy { ua.renlalix.ap24v6.ServiceFactory(23).invoke() as NotificationHelper }
    private val pushManager = lazy { CommonPushHelper() }
    /** Status events of the remote identification channel ("videoidentificationinfo"). */
    val remoteIdentificationHolder = lazy { ChannelEventBus() }
    /** Status events of the client data actualization channel ("clientactualization"). */
    val channelsActualizationHolder = lazy { ChannelEventBus() }

    @JvmStatic
    fun getPushManager(): CommonPushHelper {
        return pushManager.value
    }

    @JvmStatic
    fun getBotId(): String {
        // Any server type other than "TEST", including an empty one, gets the second bot id.
        if (ServerPrefs.getChannelServerTypeForFrontController2() == "TEST") {
            return "i77638360587"
        } else {
            return "i14778026796"
        }
    }

    @JvmStatic
    fun getNotificationManager() = notificationHelper.value

    val entriesLiveData: MutableLiveData<ArrayList<ChannelEntry>> =
        MutableLiveData()
    private val pendingEntries = arrayListOf<ChannelEntry>()

    /** The channel entries kept for this user; a logout clears them. */
    val cache: MutableList<ChannelEntry> get() = pendingEntries

    /** The channels' own preferences ("channels_preferences"). */
    val preferences: android.content.SharedPreferences
        get() = ua.renlalix.ap24v6.ServiceFactory(21).invoke() as android.content.SharedPreferences
    var lastChannelId: String? = null

    /** The channel whose chat is open now, as the Flutter side last reported it. */
    var openedChannelId: String?
        get() = lastChannelId
        set(value) { lastChannelId = value }

    /** The company whose operator chat opens by default: the bot's. */
    fun getCompanyId(): String = getBotId()

    fun getNotificationsManager() = getNotificationManager()

    /** Adds the entry of a channel alias unless the same one is already kept. */
    fun checkAndAddChannelEntry(alias: String, companyId: String, isOperator: Boolean) =
        addChannelEntry(alias, companyId, isOperator)

    @JvmStatic
    fun addChannelEntry(
        id: String,
        chatId: String,
        isOperator: Boolean
    ) {
        val role = if (isOperator) "operator" else "user"
        // An entry is the same only if id, role and chatId all match. A repeated call adds nothing
        // but still posts the list.
        var entry = pendingEntries.find { it.id == id && it.role == role && it.chatId == chatId }
        if (entry == null) {
            entry = ChannelEntry(id, role, chatId)
            pendingEntries.add(entry)
        }
        // Observers get the pendingEntries object itself, not a copy, each time.
        entriesLiveData.postValue(pendingEntries)
    }

    @JvmStatic
    fun handlePushMessage(message: String) {
        // A malformed message throws JSONException. Missing "action" or "data" become empty
        // strings.
        val jsonObject = JSONObject(message)
        val action = jsonObject.optString("action")
        val channelsData = jsonObject.optString("data")

        val jsonConverter: JsonConverter = JsonConverterFactory.getInstance()
        var messageViewFormBean: MessageViewFormBean? = null
        messageViewFormBean = jsonConverter.convertToPojoModel(channelsData, MessageViewFormBean::class.java)

        // Earlier notifications of the same channel are cleared first. With a null bean or
        // channelId nothing is cleared, and the notification call still receives the null bean.
        messageViewFormBean?.channelId?.let { channelId ->
            getNotificationManager().cancelNotificationsByChannel(channelId)
        }

        // Отображаем уведомление
        getNotificationManager().showMessageNotification(
            messageViewFormBean,
            SessionData.getChannelPrefs().channelsUserId,
            action,
            channelsData,
            false
        )
    }

}
