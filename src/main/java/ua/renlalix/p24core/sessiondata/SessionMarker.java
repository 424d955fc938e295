package ua.renlalix.p24core.sessiondata;

/**
 * Marker interface without members.
 */
public interface SessionMarker {
}
