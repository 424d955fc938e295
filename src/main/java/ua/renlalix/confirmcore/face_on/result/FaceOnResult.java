/*
 * Serializable, immutable face-on outcome holding a title, message, code and whether the user may
 * cancel it.
 */
package ua.renlalix.confirmcore.face_on.result;

import java.io.Serializable;

public final class FaceOnResult implements Serializable {
    public final boolean cancelable;
    public final String code;
    public final String message;
    public final String title;

    public FaceOnResult(String title, String message, String code, int flags) {
        // Bit 16 of the flags marks the result as not cancelable
        boolean cancelable = (flags & 16) == 0;
        this.title = title;
        this.message = message;
        this.code = code;
        this.cancelable = cancelable;
    }
}
