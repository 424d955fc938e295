/*
 * Change-login state that carries the submitted login string.
 */
package ua.renlalix.ap24v6.services.change_login;

public final class ChangeLoginSubmittedState extends ChangeLoginState {
    public final String login;

    public ChangeLoginSubmittedState(String login) {
        this.login = login;
    }
}
