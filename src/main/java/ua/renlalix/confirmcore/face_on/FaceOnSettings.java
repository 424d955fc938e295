package ua.renlalix.confirmcore.face_on;

/**
 * Static mutable fields shared process-wide; readers see the last write.
 */
public final class FaceOnSettings implements FaceOnMarker {
    public static String primaryValue = "";
    public static String secondaryValue = "";
}
