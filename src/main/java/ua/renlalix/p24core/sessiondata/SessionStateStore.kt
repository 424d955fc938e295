/*
 * Keeps the session AuthLevel as its enum name in SharedPreferences and republishes it through a
 * LiveData and Rx subjects. setState is the only writer: it stores the name, posts to stateLive
 * when the stored name changes, pushes stateSubject only when its value differs, always pushes
 * stateEvents, and fires a signal on a move into FULL. Most other members are aliases of these
 * reads.
 */
package ua.renlalix.p24core.sessiondata

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.utils.storage.StringPrefDelegate

class SessionStateStore(preferences: SharedPreferences): SessionMarker {

    private val stateStore = StringPrefDelegate(preferences, "session_state_2_", AuthLevel.NO_AUTH.name)
    private var _state: String by stateStore

    /**
     * Renames the Java getter so it does not clash with the overriding getStateLive().
     */
    @get:JvmName("stateLiveMediator")
    val stateLive = MediatorLiveData<AuthLevel>()

    /**
     * Posted asynchronously, so observers see the stored level only once the main thread runs the
     * post.
     */
    init {
        stateLive.postValue(getState())
    }

    val stateSubject = BehaviorSubject.createDefault(getState())
    val stateEvents = BehaviorSubject.createDefault(getState())
    val fullAuthSignal = PublishSubject.create<Unit>()
    val expiredSignal = PublishSubject.create<Unit>()

    /**
     * Any level but NO_AUTH counts, EXPIRED included.
     */
    override fun isAuthorized() = getState() !== AuthLevel.NO_AUTH

    /**
     * An unknown stored name makes valueOf throw; it is logged and NO_AUTH returned, while the
     * stored text stays as it was.
     */
    override fun getState(): AuthLevel = try {
        AuthLevel.valueOf(_state)
    } catch (e: Exception) {
        LoggerFactory.getInstance().e(e)
        AuthLevel.NO_AUTH
    }

    /**
     * AuthStateEmitter passes nothing on, so the items seen are those of stateSubject.
     */
    override fun observeState(): Observable<AuthLevel> = stateSubject.mergeWith(AuthStateEmitter(1))

    override fun setState(value: AuthLevel) {
        val oldState = getState()
        // Compares with the raw stored text: with an unreadable stored name, setting NO_AUTH still
        // posts though getState already returned NO_AUTH.
        if (value.name != _state) {
            stateLive.postValue(value)
        }
        _state = value.name
        if (stateSubject.value !== value) stateSubject.onNext(value)
        stateEvents.onNext(value)
        // Example: stored NO_AUTH, setState(FULL) posts, pushes both subjects and fires
        // fullAuthSignal; a second setState(FULL) only pushes stateEvents.
        if (oldState == AuthLevel.NO_AUTH && value === AuthLevel.FULL) {
            fullAuthSignal.onNext(Unit)
        }
        if (oldState == AuthLevel.EXPIRED && value === AuthLevel.FULL) {
            expiredSignal.onNext(Unit)
        }
    }

    override fun getStateLive(): LiveData<AuthLevel> = stateLive
    override fun getSessionState(): LiveData<AuthLevel> = stateLive
    override fun getAuthLevel(): AuthLevel = getState()

    /** The names the screens read the state under. */
    val sessionStateData: LiveData<AuthLevel> get() = stateLive
    val sessionStateLiveData: LiveData<AuthLevel> get() = stateLive
    val authLevelData: LiveData<AuthLevel> get() = stateLive
    fun liveData(): LiveData<AuthLevel> = stateLive

    /** Every state set, repeats included. */
    val sessionStates: Observable<AuthLevel> get() = stateEvents
    val authLevelUpdates: Observable<AuthLevel> get() = stateEvents
    fun onChangeAuthLevel(): Observable<AuthLevel> = stateEvents

    /** Each change of the state. */
    fun subscribe(): Observable<AuthLevel> = stateSubject

    val isLoggedIn: Boolean get() = isAuthorized()
    val isUserLoggedIn: Boolean get() = isAuthorized()
    fun hasSession(): Boolean = isAuthorized()

    /** Whether a session is held and is within its time to live (see [SessionSettings]). */
    fun isSessionActive(): Boolean = isAuthorized() && ua.renlalix.p24core.utils.SessionSettings.isSessionActive()
    fun currentState(): AuthLevel = getState()
    fun updateState(state: AuthLevel) = setState(state)

    /** This store, as the screens that read the current session ask for it. */
    val current: SessionStateStore get() = this

    companion object {
        /**
         * The as cast throws ClassCastException if the provider supplies another SessionMarker
         * implementation.
         */
        @JvmStatic
        fun get(): SessionStateStore = SessionDataProvider.getInstance() as SessionStateStore
    }
}
