package ua.renlalix.auth.shared;

import ua.renlalix.ap24v6.App;
import ua.renlalix.ap24v6.network.AuthStepAction;
import ua.renlalix.ap24v6.network.AuthInitCallbacks;
import ua.renlalix.ap24v6.network.AuthNetworkHolder;
import unnamed.LambdaDispatcher;

/**
 * Entry points of the auth flow; startAuth and initAuth both take a token, and initAuth reports
 * its progress through AuthInitCallback.
 */
public interface AuthFlowController {

    void startAuth(App app, String token, AuthInitCallbacks request,
                   AuthNetworkHolder response);

    void handleResponse(App app, AuthNetworkHolder response,
                        LambdaDispatcher dispatcher);

    void handleError(AuthStepAction action);

    void sendRequest(App app, AuthInitCallbacks request,
                     AuthNetworkHolder response);

    io.reactivex.subjects.d getStateSubject();

    io.reactivex.subjects.d getErrorSubject();

    void initAuth(App app, String token, AuthInitCallback listener, AuthNetworkHolder response);
}
