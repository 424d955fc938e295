/*
 * Declares no members; it only tags types such as FaceOnSettings.
 */
package ua.renlalix.confirmcore.face_on;

public interface FaceOnMarker {
}
