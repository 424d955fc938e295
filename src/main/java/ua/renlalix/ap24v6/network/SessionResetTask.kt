/*
 * Runs one clean-up step chosen by kind as an RxJava Action. Kinds 0 and 1 dispose a held
 * subscription and then end the auth flow or the confirm flow. Every other kind reports success
 * with value as the message, then refreshes cards, identification status, navigation, session
 * state and user preferences.
 */
package ua.renlalix.ap24v6.network

import com.google.android.gms.internal.mlkit_vision_text_common.s0
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import ua.renlalix.ap24v6.repositories.ForwardingFunction
import ua.renlalix.ap24v6.repositories.RepositoryCallback
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.repositories.UserPreferencesRepository
import ua.renlalix.ap24v6.services.home.remoteidentification.IdentificationStatus
import ua.renlalix.ap24v6.services.home.remoteidentification.RemoteIdentificationRepositoryImpl
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.confirm.shared.ConfirmFrontController
import ua.renlalix.core.utils.ioToMain
import ua.renlalix.p24core.cards.repositories.CardsRepositoryHolder
import ua.renlalix.p24core.sessiondata.SessionStateServiceImpl
import ua.renlalix.p24core.sessiondata.SessionStateServices

class SessionResetTask(val value: Any, val kind: Int) : Action {
    override fun run() {
        when (kind) {
            // Disposal comes first; the step then goes to authManager.handleError, which in
            // NetworkAuthManager just runs it and so calls onAuthFinished.
            0 -> { (value as Disposable).dispose(); AuthSessionManager.authManager.handleError(AuthStepAction(1)) }
            1 -> { (value as Disposable).dispose(); ConfirmFrontController.clearDataAndFinishIfActivityWasNotCreated() }
            else -> {
                AuthSessionManager.responseHandler.handleSuccess(value as String, true)
                s0.a(CardsRepositoryHolder.get())
                (ServiceLocator.statusSubject.value as RemoteIdentificationRepositoryImpl).publishState(IdentificationStatus.newNotAuthorized)
                AuthSessionManager.onNeedNavigateToRemoteGreeting.onNext(Unit)
                // The current state is pushed to all three channels so that observers of the
                // LiveData, the subject and the event stream each see it; postValue delivers on
                // the main thread later, while the subjects emit at once.
                val stateService = SessionStateServices.get() as SessionStateServiceImpl
                val state = stateService.currentState()
                stateService.stateLive.postValue(state)
                stateService.stateSubject.onNext(state)
                stateService.stateEvents.onNext(state)
                (ServiceLocator.settings.value as UserPreferencesRepository).fetchUserPreferences().ioToMain().retryWhen { ForwardingFunction(RepositoryCallback(26), 10).apply(it) as org.reactivestreams.Publisher<*> }.ioToMain().subscribe()
                SessionData.instance.isEmployee = true
            }
        }
    }
}
