package ua.renlalix.ap24v6.services.eds.enter_password;

public final class PasswordEnteredEvent extends EnterPasswordEvent {
    /**
     * One shared instance; the event carries no data.
     */
    public static final PasswordEnteredEvent INSTANCE = new PasswordEnteredEvent();
}
