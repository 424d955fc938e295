package ua.renlalix.ap24.beta.modules.auth;

import ua.renlalix.ap24.beta.apcore.access.AccessOperation;
import ua.renlalix.ap24.beta.ui.BaseFragment;

/**
 * A step of the login: it knows which form of the server's login flow it shows, and the id of the
 * login session its requests continue.
 */
public abstract class AuthBaseFragment extends BaseFragment {

    protected String sessionId;

    protected abstract AccessOperation.ScreenType getScreenType();
}
