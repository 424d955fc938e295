package ua.renlalix.p24core.sessiondata;

/**
 * The way the screens reach the session state service, both as a call and as a property.
 */
public interface SessionMarkerAccess {
    SessionMarker getInstance();
}
