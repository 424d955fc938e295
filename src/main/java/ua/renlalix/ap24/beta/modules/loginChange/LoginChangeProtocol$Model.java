/*
 * Contract for holding the current login alongside an editable new login.
 */
package ua.renlalix.ap24.beta.modules.loginChange;

public interface LoginChangeProtocol$Model {

    String getCurrentLogin();

    String getNewLogin();

    void setNewLogin(String newLogin);

}
