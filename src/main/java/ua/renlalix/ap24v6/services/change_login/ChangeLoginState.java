/*
 * Common base type for the change-login states, such as the idle and submitted states.
 */
package ua.renlalix.ap24v6.services.change_login;

public abstract class ChangeLoginState {
    public ChangeLoginState() {
        super();
    }
}
