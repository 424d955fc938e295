/*
 * Keeps the remote identification status for the session. Statuses that arrive on a channel bus,
 * or are published locally, are saved as JSON in session preferences and pushed to statusSubject,
 * which starts with the last saved status. Session events drive two persisted flags. A full
 * session records whether the saved status is finalOk and may replay it, while a closed session
 * resets both flags and emits an empty status. It also checks, in a fixed order, whether the
 * service is available, and it requests the documents check.
 */
package ua.renlalix.ap24v6.services.home.remoteidentification

import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_common.y4
import com.google.android.gms.internal.mlkit_vision_text_common.j0

import io.reactivex.Single

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.channels.ChannelEventBus
import ua.renlalix.ap24v6.channels.ChannelManager
import ua.renlalix.ap24v6.channels.ChannelsIdentificationPayload
import ua.renlalix.ap24v6.channels.ChannelsIdentificationStatusBean
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.ap24v6.sessiondata.SessionDataContract
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.isMarshmallow
import ua.renlalix.core.utils.storage.BooleanPrefDelegate
import ua.renlalix.p24core.sessiondata.AuthLevel
import ua.renlalix.p24core.sessiondata.AuthStateEmitter
import ua.renlalix.p24core.sessiondata.SessionDataProvider
import ua.renlalix.p24core.sessiondata.SessionPrefs
import ua.renlalix.p24core.sessiondata.SessionStateStore

class RemoteIdentificationRepositoryImpl : RemoteIdentificationListener {

     val userSessionData: SessionDataContract = SessionData
    private val prefs = SessionPrefs.sessionPrefs
    /**
     * The network API must already be set up; if j0.a is null, building this repository fails with
     * IllegalStateException.
     */
    private val netApi: NetworkApi = j0.a
        ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
    private val bitmapPool = com.bumptech.glide.load.engine.bitmap_recycle.b(24)
    /**
     * These two flags are persisted in session prefs. finalOk is replayed when a full session opens
     * only when both are true, and both are reset when the session is closed.
     */
    private var wasFinalOkScreenStatusShown by BooleanPrefDelegate(prefs, "wasFinalOkScreenStatusShown", false)
    private var wasSessionRestoredWithFinalOk by BooleanPrefDelegate(prefs, "wasSessionRestoredWithFinalOk", false)
    // Identification statuses, seeded with the one saved in preferences.
     val statusSubject =
        io.reactivex.subjects.BehaviorSubject.create<ChannelsIdentificationPayload>()
    /**
     * Exposed as a BehaviorSubject, so each new subscriber first gets the latest status, including
     * the one restored from preferences in init.
     */
    override val statusEvents: io.reactivex.subjects.BehaviorSubject<ChannelsIdentificationPayload> = statusSubject

    init {
        // Seeding runs before any subscription below, so a status from the channel or from a
        // session event is emitted after the saved one.
        loadSavedStatus()?.let { statusSubject.onNext(it) }
        val sessionStateStore = SessionDataProvider.sessionStateService() as SessionStateStore
        val logger = LoggerFactory.getInstance()
        val channelsRemoteIdentificationHolder: ChannelEventBus = ChannelManager.remoteIdentificationHolder.value

        // Each auth level from observeState goes to onDataLoaded, which acts only on FULL; errors
        // go to the logger.
        sessionStateStore.observeState()
            .subscribe(::onDataLoaded, logger::e)
        // Session states merged with AuthStateEmitter(0) feed onSessionStateChanged; an error is
        // logged and ends this subscription.
        sessionStateStore.sessionStates.mergeWith(AuthStateEmitter(0))
            .subscribe(::onSessionStateChanged, logger::e)

        // Every channel event is cast to ChannelsIdentificationPayload, then saved and emitted by
        // onIdentificationStatusReceived.
        channelsRemoteIdentificationHolder.subject
            .subscribe({ onIdentificationStatusReceived(it as ChannelsIdentificationPayload) }, { logger.e(it as Throwable) })
    }

    override fun checkDocuments(): Single<DocumentsCheckBean> {
        // The same type token is passed to the request call and used again to parse its result
        // into DocumentsCheckBean.
        val type = DocumentsCheckBeanToken().type
        return n0.h(netApi, type, ParamsHolder("documents/check", null, null), null, type)
            .map { netApi.parser.parseByType<DocumentsCheckBean>(it, type) }

    }

    /**
     * The checks run in order, and the first one that fails decides the returned state. Null means
     * every check passed, which the view model takes as leave to call checkDocuments.
     */
    override fun checkAvailability(): y4? {
        // Step 1: user role
        if (!SessionData.hasSpecialUserRole())
            // Without the special role the empty state is returned and no further check runs.
            return RemoteIdentificationEmptyState


        // Step 2: beta-test flag
        if (!SessionData.enableRemoteIdentificationPref.let { it.restoreFromPref(it.key) })
                return RemoteIdentificationErrorState(
                    Message.Res(R.string.remote_identification_service_unavailable_beta_test_title),
                    Message.Res(R.string.remote_identification_service_unavailable_beta_test_message)
                )

        // Step 3: Android SDK level
        if (!isMarshmallow())
                return RemoteIdentificationResultState(
                    Message.Res(R.string.remote_identification_service_unavailable_below_marshmallow_title),
                    Message.Res(R.string.remote_identification_service_unavailable_below_marshmallow_message)
                )

        return null
    }

    /**
     * The status is written to preferences before it is emitted, so a subscriber that calls
     * loadSavedStatus on emission sees the new value.
     */
    private fun onIdentificationStatusReceived(payload: ChannelsIdentificationPayload) {
        saveStatus(payload)
        statusSubject.onNext(payload)
    }

    /**
     * Reads the persisted status, not statusSubject; for example, a saved payload whose status is
     * "finalOk" sets the flag to true.
     */
    private fun onDataLoaded(state: AuthLevel) {
        if (state == AuthLevel.FULL) {
            val status = loadSavedStatus()?.bean?.status

            // Only a full session updates the flag. A missing status compares unequal and stores
            // false.
            wasSessionRestoredWithFinalOk = status == IdentificationStatus.finalOk.name
        }
    }

    /**
     * Other auth levels, and null, are ignored.
     */
    private fun onSessionStateChanged(event: AuthLevel?) {
        when (event) {
            // A full session is an opened one; no authorisation at all is a closed one.
            AuthLevel.FULL -> if (wasFinalOkScreenStatusShown && wasSessionRestoredWithFinalOk) {
                // The replayed payload carries no raw JSON and is not saved, so preferences keep
                // the status already stored.
                statusSubject.onNext(ChannelsIdentificationPayload(ChannelsIdentificationStatusBean(IdentificationStatus.finalOk.name), null))
            }
            AuthLevel.NO_AUTH -> {
                wasFinalOkScreenStatusShown = false
                wasSessionRestoredWithFinalOk = false
                // The empty payload is only emitted, not saved, so loadSavedStatus still returns
                // the previously stored status.
                statusSubject.onNext(ChannelsIdentificationPayload(ChannelsIdentificationStatusBean(null), null))
            }
            else -> {}
        }
    }

    override fun loadSavedStatus(): ChannelsIdentificationPayload? {
        // A missing key returns null, and so does JSON for which the converter returns null. The
        // raw string is kept as payloadString so that saveStatus can write it back unchanged.
        val jsonString = prefs.getString("videoIdentificationStatus", null) ?: return null
        val bean = JsonConverterFactory.getInstance()
            .convertToPojoModel(jsonString, ChannelsIdentificationStatusBean::class.java)
            ?: return null
        return ChannelsIdentificationPayload(bean, jsonString)
    }

    /**
     * The raw payloadString wins over the bean, so a status from the channel is stored exactly as
     * it arrived; only a payload without it is serialised again from its bean. A null payload, or
     * one with neither, writes a null value under the key.
     */
    fun saveStatus(payload: ChannelsIdentificationPayload?) {
        val jsonString = payload?.payloadString ?: payload?.bean?.let {
            JsonConverterFactory.getInstance().convertToJsonText(
                it
            )
        }
        prefs.edit().putString("videoIdentificationStatus", jsonString).commit()
    }

    /**
     * The payload holds only a bean, so saveStatus serialises it; as with channel statuses, it is
     * saved before it is emitted.
     */
    fun publishState(status: IdentificationStatus) {
        val bean = ChannelsIdentificationStatusBean(status.name)
        val payload = ChannelsIdentificationPayload(bean, null)
        saveStatus(payload)
        statusSubject.onNext(payload)
    }

    /**
     * Nine statuses count as active and two as terminal; both lists are fixed when the instance is
     * built.
     */
    override val activeStates: List<IdentificationStatus> = listOf(
        IdentificationStatus.docsReady, IdentificationStatus.docsOk, IdentificationStatus.callReady,
        IdentificationStatus.callDone, IdentificationStatus.callAgain1, IdentificationStatus.callAgain2,
        IdentificationStatus.callAgain3, IdentificationStatus.callOk, IdentificationStatus.docsSinged
    )
    override val terminalStates: List<IdentificationStatus> = listOf(
        IdentificationStatus.docsFail, IdentificationStatus.finalRejected
    )

}
