package ua.renlalix.p24core.sessiondata;

/**
 * The ways the screens reach the session state store, both as calls and as properties.
 */
public interface SessionDataAccess {
    SessionStateStore getInstance();

    SessionStateStore getSessionData();
}
