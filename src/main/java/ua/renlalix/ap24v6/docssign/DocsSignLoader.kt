/*
 * On construction, checks that j0.a is set, links the session data object, creates an empty result
 * subject, and subscribes to session state changes through ioToMain. Each state goes to
 * handleSessionState, and each error goes to the logger.
 */
package ua.renlalix.ap24v6.docssign

import com.google.android.gms.internal.mlkit_vision_text_common.j0

import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.ap24v6.sessiondata.SessionDataContract
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.utils.ioToMain
import ua.renlalix.p24core.sessiondata.SessionDataProvider
import ua.renlalix.p24core.sessiondata.SessionMarker
import ua.renlalix.p24core.sessiondata.SessionStateStore

class DocsSignLoader {

    val userSessionData: SessionDataContract
    /**
     * BehaviorSubject replays its latest value to each new subscriber.
     */
    val resultSubject: io.reactivex.subjects.BehaviorSubject<Any>

    init {
        // Construction throws IllegalStateException here before any subscription is made.
        if (j0.a == null) {
            throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        }
        val sessionStateService: SessionMarker = SessionDataProvider.getInstance()
        userSessionData = SessionData
        resultSubject = io.reactivex.subjects.BehaviorSubject.create()
        (sessionStateService as SessionStateStore).observeState()
            .ioToMain()
            .subscribe({
                handleSessionState(it)
            }, LoggerFactory.getInstance()::e)
    }

    // Called on every session state emitted by the session state service.
    private fun handleSessionState(state: Any?) {
    }

}
