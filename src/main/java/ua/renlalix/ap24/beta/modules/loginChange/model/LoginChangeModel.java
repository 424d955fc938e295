/*
 * Keeps the login that was in effect when the instance was built, together with the new login a
 * user enters. It also carries a nested request type that holds just the new login.
 */
package ua.renlalix.ap24.beta.modules.loginChange.model;

import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.modules.loginChange.LoginChangeProtocol$Model;

public class LoginChangeModel implements LoginChangeProtocol$Model {

    private String currentLogin;
    private String newLogin;

    public LoginChangeModel() {
        // The login is read once here, so later changes in Navigator are not reflected by
        // getCurrentLogin.
        this.currentLogin = Navigator.getLogin();
        // Starts empty rather than null, so getNewLogin returns a non-null string unless a caller
        // sets null.
        this.newLogin = "";
    }

    @Override
    public String getCurrentLogin() {
        return currentLogin;
    }

    @Override
    public String getNewLogin() {
        return newLogin;
    }

    @Override
    public void setNewLogin(String newLogin) {
        this.newLogin = newLogin;
    }

    public static class LoginChangeRequestModel {

        public static final String CHANGE_LOGIN_KEY = "changelogin";

        private String newLogin;

        public LoginChangeRequestModel(String newLogin) {
            this.newLogin = newLogin;
        }

    }

}
