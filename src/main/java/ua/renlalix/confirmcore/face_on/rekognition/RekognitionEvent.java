/*
 * Marker interface with no methods, implemented by RekognitionBuilder and RekognitionSettings.
 */
package ua.renlalix.confirmcore.face_on.rekognition;

public interface RekognitionEvent {
}
