/*
 * NOT_STARTED and CANCELLED are two shared idle states with no fields, so only identity tells them
 * apart.
 */
package ua.renlalix.ap24v6.services.change_login;

public final class ChangeLoginIdleState extends ChangeLoginState {
    public static final ChangeLoginIdleState NOT_STARTED = new ChangeLoginIdleState();
    public static final ChangeLoginIdleState CANCELLED = new ChangeLoginIdleState();


}
