package ua.renlalix.ap24v6.services.facepay;

/**
 * Declares no members, so implementing it only tags a type.
 */
public interface FacePayMarker {
}
