package ua.renlalix.ap24v6.services.eds.enter_password;

public final class PasswordCancelledEvent extends EnterPasswordEvent {
    /**
     * One shared instance; the event carries no data.
     */
    public static final PasswordCancelledEvent INSTANCE = new PasswordCancelledEvent();
}
