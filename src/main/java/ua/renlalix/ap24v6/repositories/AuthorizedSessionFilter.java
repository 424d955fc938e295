/*
 * Passes a session state only while UserSession reports the user as authorized; the AuthLevel
 * argument itself is ignored.
 */
package ua.renlalix.ap24v6.repositories;

import io.reactivex.functions.Predicate;

import ua.renlalix.ap24v6.user.UserSession;
import ua.renlalix.p24core.sessiondata.AuthLevel;

final class AuthorizedSessionFilter<T> implements Predicate<AuthLevel> {
    public static final AuthorizedSessionFilter INSTANCE = new AuthorizedSessionFilter<>();

    @Override
    public final boolean test(AuthLevel it) {
        return UserSession.INSTANCE.isAuthorized();
    }
}
