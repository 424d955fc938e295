/*
 * Empty marker class implementing RekognitionEvent; ConfigureAction creates one per invocation.
 */
package ua.renlalix.confirmcore.face_on.rekognition;

public final class RekognitionBuilder implements RekognitionEvent {
}
