/*
 * Stateless class whose only role is to be a RekognitionEvent.
 */
package ua.renlalix.confirmcore.face_on.rekognition;

public final class RekognitionSettings implements RekognitionEvent {
}
