package ua.renlalix.auth.shared

import io.reactivex.subjects.PublishSubject
import ua.renlalix.ap24v6.App
import ua.renlalix.ap24v6.network.AuthInitCallbacks
import ua.renlalix.ap24v6.network.AuthNetworkHolder
import ua.renlalix.ap24v6.network.AuthStepAction
import ua.renlalix.auth.manager.AuthFlowState
import ua.renlalix.confirmcore.base.ActivityResult
import ua.renlalix.p24core.auth.AuthError

/**
 * Entry points of the auth flow: start it (by login or socially), hand it the app's listeners,
 * parse a server response into the flow's state, and retry after an error. Errors and the flow's
 * results are published on the two subjects.
 */
interface AuthFlowController {

    val errorSubject: PublishSubject<AuthError>

    val eventSubject: PublishSubject<ActivityResult>

    fun startAuth(app: App, login: String, initCallback: AuthInitCallback, networkHolder: AuthNetworkHolder)

    fun startSocialAuth(app: App, login: String, callbacks: AuthInitCallbacks, networkHolder: AuthNetworkHolder)

    fun sendRequest(app: App, listener: AuthInitCallbacks, resultListener: AuthNetworkHolder)

    /** Opens the flow at the login form; [responseHandler] gets the intent of the screen it opens. */
    fun handleResponse(app: App, networkHolder: AuthNetworkHolder, responseHandler: (Any?) -> Unit)

    fun handleError(sendRequest: AuthStepAction)
}
