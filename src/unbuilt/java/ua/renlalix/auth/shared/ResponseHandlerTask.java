/*
 * Runnable that points the AuthManager from AuthSdk at an App context and two listeners, then
 * drives the auth flow. Kind 0 treats token as a server response: it parses it, lets the manager
 * handle the result, and calls startAuthFlow(app, false) unless that result is a
 * GeneralErrorResult, FinishedState, ErrorResult or ShowScreenState. Any other kind stores token
 * as the login and calls startAuthFlow(app, true).
 */
package ua.renlalix.auth.shared;

import ua.renlalix.ap24v6.App;
import ua.renlalix.ap24v6.network.AuthInitCallbacks;
import ua.renlalix.ap24v6.network.AuthNetworkHolder;
import ua.renlalix.auth.manager.ErrorResult;
import ua.renlalix.auth.manager.FinishedState;
import ua.renlalix.auth.manager.GeneralErrorResult;
import ua.renlalix.auth.manager.ShowScreenState;
import ua.renlalix.auth.manager.AuthFlowState;
import ua.renlalix.auth.manager.AuthManager;

public final class ResponseHandlerTask implements Runnable {
    // 0 handles a server response, any other value starts the flow with a login.
    public final int kind;
    public final App app;
    public final String token;
    public final AuthInitCallbacks request;
    public final AuthNetworkHolder response;

    public ResponseHandlerTask(App app, String token, AuthInitCallbacks request,
                               AuthNetworkHolder response, int kind) {
        this.kind = kind;
        this.app = app;
        this.token = token;
        this.request = request;
        this.response = response;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            AuthManager authManager = AuthSdk.getAuthManager();
            // Context and both listeners are set before parsing or starting, so the calls below
            // see this task's values.
            authManager.setContext(app);
            authManager.listener = request;
            authManager.resultListener = response;
            AuthFlowState parseResult = authManager.responseParser.parseResponseToParseResult(this.token);
            authManager.handleParseResult(parseResult);
            // E.g. a ShowScreenState result stops here after handleParseResult, while a
            // ShowMessageState result goes on to startAuthFlow(app, false).
            if (!(parseResult instanceof GeneralErrorResult) && !(parseResult instanceof FinishedState) && !(parseResult instanceof ErrorResult) && !(parseResult instanceof ShowScreenState)) {
                authManager.startAuthFlow(app, false);
            }
        } else {
            AuthManager authManager = AuthSdk.getAuthManager();
            authManager.setContext(app);
            authManager.listener = request;
            authManager.resultListener = response;
            // Here token is a login, not a response, and it is stored before startAuthFlow runs.
            authManager.login = this.token;
            authManager.startAuthFlow(app, true);
        }
    }
}
