package ua.renlalix.ap24v6.repositories;

import io.reactivex.functions.Predicate;

import ua.renlalix.p24core.sessiondata.AuthLevel;
import ua.renlalix.p24core.sessiondata.SessionStateCheck;

/**
 * Passes only session states that SessionStateCheck reports as active (fully signed in).
 */
final class LoggedInSessionFilter<T> implements Predicate<AuthLevel> {
    public static final LoggedInSessionFilter INSTANCE = new LoggedInSessionFilter<>();

    @Override
    public final boolean test(AuthLevel sessionState) {
        return SessionStateCheck.isActive(sessionState);
    }
}
