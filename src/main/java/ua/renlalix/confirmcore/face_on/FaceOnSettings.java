package ua.renlalix.confirmcore.face_on;

/**
 * Static mutable fields shared process-wide; readers see the last write.
 */
public final class FaceOnSettings implements FaceOnMarker {
    /** The address of the consent PDF that was downloaded last. */
    public static String sessionToken = "";
    /** The file the consent PDF was saved to. */
    public static String sessionId = "";
}
