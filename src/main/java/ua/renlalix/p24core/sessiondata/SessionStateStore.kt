package ua.renlalix.p24core.sessiondata

import android.content.SharedPreferences
import androidx.lifecycle.MediatorLiveData
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.utils.storage.StringPrefDelegate

class SessionStateStore(preferences: SharedPreferences): SessionMarker {

    private val stateStore = StringPrefDelegate(preferences, "session_state_2_", AuthLevel.NO_AUTH.name)
    private var _state: String by stateStore

    val stateLive = MediatorLiveData<AuthLevel>()

    /**
     * This runs after stateStore and stateLive are set; moving it above them breaks startup.
     */
    init {
        stateLive.postValue(getState())
    }

    val stateSubject = BehaviorSubject.createDefault(getState())
    val stateEvents = BehaviorSubject.createDefault(getState())
    val fullAuthSignal = PublishSubject.create<Unit>()
    val expiredSignal = PublishSubject.create<Unit>()

    /**
     * EXPIRED counts as authorized, like any state except NO_AUTH.
     */
    fun isAuthorized() = getState() !== AuthLevel.NO_AUTH

    fun getState() = try {
        AuthLevel.valueOf(_state)
    } catch (e: Exception) {
        LoggerFactory.getInstance().e(e)
        AuthLevel.NO_AUTH
    }

    fun observeState(): Observable<AuthLevel> = stateSubject.mergeWith(AuthStateEmitter(1))

    fun setState(value: AuthLevel) {
        // Read before the write so the transition checks below see the previous state.
        val oldState = getState()
        if (value.name != _state) {
            stateLive.postValue(value)
        }
        _state = value.name
        if (stateSubject.value !== value) stateSubject.onNext(value)
        // Fires on every call, repeats included, unlike stateSubject.
        stateEvents.onNext(value)
        // Only NO_AUTH to FULL fires this; EXPIRED to FULL fires expiredSignal.
        if (oldState == AuthLevel.NO_AUTH && value === AuthLevel.FULL) {
            fullAuthSignal.onNext(Unit)
        }
        if (oldState == AuthLevel.EXPIRED && value === AuthLevel.FULL) {
            expiredSignal.onNext(Unit)
        }
    }
}
