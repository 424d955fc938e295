/*
 * Keeps the actualization status as JSON in session preferences under "actualizationStatus" and
 * republishes it through a BehaviorSubject. The init block restores the stored status, then wires
 * StatusHandler instances to session-state and auth-level streams and stores each payload coming
 * from the channel holder. saveStatus and onStatusReceived both commit to preferences
 * synchronously before emitting, so a subscriber that calls loadBean reads the new value.
 * currentStatus and getStatus parse preferences on every call instead of caching a field.
 */
package ua.renlalix.ap24v6.actualization

import android.content.SharedPreferences
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import ua.renlalix.ap24v6.channels.ChannelListener
import ua.renlalix.ap24v6.channels.ChannelManager
import ua.renlalix.ap24v6.channels.ChannelsIdentificationPayload
import ua.renlalix.ap24v6.channels.ChannelsIdentificationStatusBean
import ua.renlalix.ap24v6.channels.ack.AckMessageBean
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.ap24v6.sessiondata.SessionDataContract
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.utils.storage.BooleanPrefDelegate
import ua.renlalix.core.utils.storage.ModelPrefDelegate
import ua.renlalix.p24core.sessiondata.AuthStateEmitter
import ua.renlalix.p24core.sessiondata.SessionDataProvider
import ua.renlalix.p24core.sessiondata.SessionPrefs
import ua.renlalix.p24core.sessiondata.SessionStateStore

class ActualizationRepository : ActualizationCallback {

    val userSessionData: SessionDataContract = SessionData
    private val prefs: SharedPreferences = SessionPrefs.sharedPreferences
    private val channelsRepository: ChannelListener = ChannelManager
    /**
     * Persisted under its own key with default false; StatusHandler kind 2 sets it to true once a
     * FULL session finds status finalOk.
     */
    var _wasSessionRestoredWithFinalOk: Boolean by BooleanPrefDelegate(prefs, "actualization_wasSessionRestoredWithFinalOk", false)
    val wasSessionRestoredWithFinalOk: Boolean get() = _wasSessionRestoredWithFinalOk
    /**
     * Stored through ModelPrefDelegate under "actualization_ackMessageBean" in the same
     * preferences.
     */
    var ackMessageBean: AckMessageBean? by ModelPrefDelegate<AckMessageBean>(prefs, key = "actualization_ackMessageBean")
    /**
     * Replays the latest payload to new subscribers; it stays empty until a status is stored or
     * received.
     */
    private val statusSubject = BehaviorSubject.create<ChannelsIdentificationPayload>()

    init {
        // Seeds the subject with the stored status so early subscribers get it at once; nothing is
        // emitted when no JSON is stored.
        loadBean()?.also(statusSubject::onNext)

        // Throws ClassCastException if the provider instance is not a SessionStateStore.
        val sessionStateStore = SessionDataProvider.getInstance() as SessionStateStore
        val logger = LoggerFactory.getInstance()
        val channelsActualizationHolder = ChannelManager.channelsActualizationHolder

        // Kind 1 turns each auth level into notAuthorized, new_ or alreadyActual, or leaves the
        // stored status as it is.
        val authLevelHandler = StatusHandler(this, 1)
        sessionStateStore.observeState()
            .subscribe({ authLevel -> authLevelHandler(authLevel) }, { logger.e(it) })

        // Kind 2 reacts to auth-level updates merged with AuthStateEmitter(0).
        val fullAuthHandler = StatusHandler(this, 2)
        sessionStateStore.authLevelUpdates
            .mergeWith(AuthStateEmitter(0))
            .subscribe({ authLevel -> fullAuthHandler(authLevel) }, { logger.e(it) })

        // A status from the actualization channel is stored like a local one, then published.
        channelsActualizationHolder.value.subject
            .subscribe({ payload -> onStatusReceived(payload as ChannelsIdentificationPayload) }, { logger.e(it as Throwable) })

        // Kind 0 maps a payload to a Boolean telling whether its status is docsSigned.
        val isDocsSignedMapper = StatusHandler(this, 0)
        val docsSignedUpdates = statusSubject
            .map { payload -> isDocsSignedMapper(payload) as Boolean }
        // A missing or unknown status gives false: valueOf throws for a name such as "foo" or "",
        // the catch turns that into null, and null is not docsSigned.
        val isDocsSigned = loadBean()?.let { payload ->
            val status = payload.bean.status ?: ""
            val actualizationStatus = try {
                ActualizationStatus.valueOf(status)
            } catch (ignored: Exception) {
                null
            }
            actualizationStatus == ActualizationStatus.docsSigned
        } ?: false

        // Emits the stored flag first, then one flag for each later status emission.
        Observable.concatArray(Observable.just(isDocsSigned), docsSignedUpdates)
            .subscribe()
    }

    /**
     * Returns null when no status is stored or the stored name matches no ActualizationStatus,
     * because "" and unknown names make valueOf throw.
     */
    fun currentStatus(): ActualizationStatus? {
        val status = loadBean()?.bean?.status ?: ""
        return try {
            ActualizationStatus.valueOf(status)
        } catch (ignored: Exception) {
            null
        }
    }

    /**
     * Re-emits the stored payload so subscribers are refreshed before the parsed status is
     * returned; requester is not read.
     */
    override fun getStatus(requester: Any?): ActualizationStatus? {
        loadBean()?.also(statusSubject::onNext)
        return currentStatus()
    }

    /**
     * Returns null when the key is absent or conversion yields null; the payload keeps the raw
     * JSON it was parsed from.
     */
    fun loadBean(): ChannelsIdentificationPayload? {
        val json = prefs.getString("actualizationStatus", null)
        return json
            ?.let { text -> JsonConverterFactory.getInstance().convertToPojoModel(text, ChannelsIdentificationStatusBean::class.java) }
            ?.let { bean -> ChannelsIdentificationPayload(bean, json) }
    }

    private fun onStatusReceived(payload: ChannelsIdentificationPayload) {
        // commit runs before onNext, so a subscriber reading preferences sees this payload rather
        // than the previous one.
        prefs.edit().putString("actualizationStatus", JsonConverterFactory.getInstance().convertToJsonText(payload.bean)).commit()
        statusSubject.onNext(payload)
    }

    /**
     * The stored JSON comes from a bean built from the enum name, and the emitted payload carries
     * null in place of raw JSON.
     */
    fun saveStatus(status: ActualizationStatus) {
        val bean = ChannelsIdentificationStatusBean(status.name)
        val payload = ChannelsIdentificationPayload(bean, null)
        val json = JsonConverterFactory.getInstance().convertToJsonText(bean)
        prefs.edit().putString("actualizationStatus", json).commit()
        statusSubject.onNext(payload)
    }

}
