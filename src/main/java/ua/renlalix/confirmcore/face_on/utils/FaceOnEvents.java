package ua.renlalix.confirmcore.face_on.utils;

/**
 * The face-on screens; holds the names of their analytics events.
 */
public interface FaceOnEvents {
    /** The user cancelled the face check. */
    String FO_CANCEL = "FOcncl";
}
