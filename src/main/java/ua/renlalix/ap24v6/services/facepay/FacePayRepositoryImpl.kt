/*
 * Fetches the shops of a company and switches Face Pay on or off through the network API. It also
 * keeps the Face Pay state both in session preferences and in Rx streams. Each request builds a
 * JSON body from a map with the API's parser and sends it under a named ParamsHolder action with a
 * Gson type. The reply is then mapped or chained. Within this class only publish writes the state:
 * it persists it, sets the published flag, then emits it on both subjects. Before the first
 * publish, observeFacePayState replays the persisted state ahead of later changes; afterwards it
 * returns stateSubject.
 */
package ua.renlalix.ap24v6.services.facepay

import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.j0

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Single

import org.json.JSONObject

import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitResponseParser
import ua.renlalix.ap24v6.services.facepay.markets.FacePayMarketModel
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.storage.ModelPrefDelegate
import ua.renlalix.p24core.sessiondata.SessionPrefs

internal class FacePayRepositoryImpl : FacePayMarker, FacePayRepository {

    private val logger = LoggerFactory.getInstance()
    private val jsonConverter = JsonConverterFactory.getInstance()

    /**
     * Read by observeFacePayState to seed subscribers before anything has been published in this
     * instance.
     */
    private var facePayState: FacePayState? by ModelPrefDelegate(SessionPrefs.sessionPrefs, jsonConverter,
                                                                  "FACE_PAY_STATE")
     /**
      * Replays the latest published state to each new subscriber; created without a default, so
      * until the first publish it emits nothing.
      */
     val stateSubject = BehaviorSubject.create<FacePayState>()

    override fun getShopsInCompany(partner: String?): Single<List<FacePayMarketModel>> {
        val params = LinkedHashMap<String, String>()
        // A null partner sends an empty JSON object rather than a null field.
        if (partner != null) {
            params["partner"] = partner
        }
        // Throws synchronously, before any Single exists, when no network API is available.
        val netApi: NetworkApi = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val body = JSONObject(netApi.parser.convertToJsonText(params))
        // The same type is given to the request and to the parser.
        val type = MarketListTypeToken().type
        val request = n0.i(netApi, ParamsHolder("shop_in_company", null, null, body), null, type)
        val parser = CreditLimitResponseParser(netApi, type, 14)
        // Parsing runs inside map for each reply, so a parser exception becomes an error of the
        // returned Single.
        return request.map { parser(it) as List<FacePayMarketModel> }
    }

    /**
     * Emits only states published after subscription, with no replay; observeFacePayState prefixes
     * it with the persisted state.
     */
    private val changes = io.reactivex.subjects.PublishSubject.create<FacePayState>()
    /**
     * Set by publish and never reset; it switches observeFacePayState from the persisted seed to
     * stateSubject.
     */
    private var published = false

    /** The last state published, then every state published from now on. */
    val stateUpdates: io.reactivex.Observable<FacePayState>
        get() = stateSubject

    /**
     * Example: a persisted ACTIVE state and no publish yet gives ACTIVE first, then each later
     * publish; after any publish, a subscriber gets stateSubject's latest value and every later
     * one.
     */
    override fun observeFacePayState(): io.reactivex.Observable<FacePayState> {
        val kept = facePayState
        return if (!published && kept != null) changes.startWith(kept) else stateSubject
    }

    /**
     * Unlike observeFacePayState, this never falls back to the persisted state, so it stays silent
     * until a publish.
     */
    override fun observeFacePayStateChanges(): io.reactivex.Observable<FacePayState> = stateUpdates

    override fun loadFacePayState(): Single<FacePayState> =
        com.google.android.gms.internal.mlkit_vision_common.x4.a(this)

    override fun enableFacePay(): io.reactivex.Completable = changeActive(true)

    override fun disableFacePay(): io.reactivex.Completable = changeActive(false)

    /**
     * Keeps the state (the FACE_PAY_STATE pref) and hands it to the observers of both streams;
     * public for the Flutter side's refreshed state (FacepayStatusRefreshEventFlutterMethod).
     */
    fun publish(state: FacePayState) {
        // Stored first, so the flag and both streams change only after the preference write
        // returns.
        facePayState = state
        published = true
        stateSubject.onNext(state)
        // Emitted on both subjects so subscribers from either observe method receive it.
        changes.onNext(state)
    }

    /** Switches Face Pay on or off (change_active_eface), then reloads the state. */
    private fun changeActive(enabled: Boolean): io.reactivex.Completable {
        val netApi: NetworkApi = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        // The body carries the flag as a single boolean field named enabled.
        val body = JSONObject(netApi.parser.convertToJsonText(mapOf("enabled" to enabled)))
        val type = ObjectTypeToken().type
        // The reply is read as a plain object and dropped; completion waits for loadFacePayState,
        // so an error in either request fails the Completable.
        return n0.i(netApi, ParamsHolder("change_active_eface", null, null, body), null, type)
            .flatMap { loadFacePayState() }
            .ignoreElement()
    }

    /** Reply of saving the face photo or enabling Face Pay: the reference to confirm. */
    class SaveFaceResponse(
        @com.google.gson.annotations.SerializedName("confirmRef") val confirmRef: String = ""
    ) : java.io.Serializable
}
