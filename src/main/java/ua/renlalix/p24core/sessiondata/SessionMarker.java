package ua.renlalix.p24core.sessiondata;

import androidx.lifecycle.LiveData;

import io.reactivex.Observable;

/**
 * The session state service: the auth level of the current user session, stored and observed.
 */
public interface SessionMarker {
    AuthLevel getState();

    void setState(AuthLevel state);

    /** Any level but NO_AUTH. */
    boolean isAuthorized();

    Observable<AuthLevel> observeState();

    LiveData<AuthLevel> getStateLive();

    AuthLevel getAuthLevel();

    LiveData<AuthLevel> getSessionState();
}
