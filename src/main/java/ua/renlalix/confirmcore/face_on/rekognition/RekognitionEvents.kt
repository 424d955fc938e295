package ua.renlalix.confirmcore.face_on.rekognition

/** The user asked to leave the liveness check: the screen asks whether to cancel it. */
object RekognitionLoadingEvent : RekognitionEvent

/** The liveness check finished; the server has the result. */
object RekognitionCompleteEvent : RekognitionEvent

/** The liveness check failed with [error] (the detector's error). */
class RekognitionErrorEvent(val error: Any?) : RekognitionEvent
