/*
 * Loads the session bean over the network, keyed by SessionData.debugString, and hands the outcome
 * to both the init callback and the debug reporter. startAuth builds and subscribes the request;
 * handleResponse and startSocialAuth reuse it with an empty value, and handleError just runs the
 * step it is given.
 */
package ua.renlalix.ap24v6.network

import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import ua.renlalix.ap24v6.App
import ua.renlalix.ap24v6.gpay.NetResponseMapper
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.auth.shared.AuthFlowController
import ua.renlalix.auth.shared.AuthInitCallback
import ua.renlalix.auth.manager.AuthFlowState
import ua.renlalix.confirmcore.base.ActivityResult
import ua.renlalix.p24core.auth.AuthError
import io.reactivex.subjects.PublishSubject
import ua.renlalix.ap24v6.network.AuthNetworkHolder as SessionDebugReporter
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.ioToMain

/** [AuthFlowController] that loads the session data through the network API and reports it. */
class NetworkAuthManager constructor() : AuthFlowController {
    override val errorSubject: PublishSubject<AuthError> = PublishSubject.create()
    override val eventSubject: PublishSubject<ActivityResult> = PublishSubject.create()

    override fun startAuth(
        app: App,
        value: String,
        init: AuthInitCallback,
        reporter: SessionDebugReporter
    ) {
        // Called first, before the j0.a check below can throw.
        init.onStartInit()
        val netApi: NetworkApi = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val params = n0.n("debug_string", SessionData.debugString)
        val type = SessionBeanTypeToken().type
        // The doOn hooks let InitResultHandler see success or failure before the subscribe
        // consumers pass the bean or the error to the reporter through NetworkLambdas kinds 0 and
        // 1.
        n0.h(netApi, type, ParamsHolder(null, null, params), null, type)
            .map(com.bumptech.glide.load.resource.transcode.c(NetResponseMapper(netApi, type, 4), 18))
            .ioToMain()
            .doOnSuccess(CallbackConsumer(0, InitResultHandler(init, 0)))
            .doOnError(CallbackConsumer(1, InitResultHandler(init, 1)))
            .subscribe(CallbackConsumer(2, NetworkLambdas(reporter, 0)),
                CallbackConsumer(3, NetworkLambdas(reporter, 1)))
    }

    override fun handleResponse(app: App, reporter: SessionDebugReporter, callback: (Any?) -> Unit) {
        // AuthInitCallbacks(1) ignores every init event, so only the reporter learns the result.
        startAuth(app, "", AuthInitCallbacks(1), reporter)
    }

    override fun startSocialAuth(
        app: App,
        value: String,
        callbacks: AuthInitCallbacks,
        reporter: SessionDebugReporter
    ) {
        startAuth(app, "", callbacks, reporter)
    }

    override fun handleError(action: AuthStepAction) {
        // Runs the step synchronously on the caller's thread; with AuthStepAction(1) this calls
        // AuthSessionManager.onAuthFinished.
        action()
    }

    override fun sendRequest(app: App, callbacks: AuthInitCallbacks, reporter: SessionDebugReporter) {
    }
}
