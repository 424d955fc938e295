package ua.renlalix.ap24.beta.utils;


import java.util.HashMap;
import java.util.Map;

import ua.renlalix.ap24.R;

/**
 * Error codes of the older iapi answers ("err": "CODEnnn ..."), with the message each shows. A code
 * that is not listed shows nothing of its own (code 000 carries the server's own text).
 */
public final class ErrorCodes {

    public static final int UNKNOWN = -1;
    public static final int SERVER_TEXT = 0;

    /** Code -> string resource of its message. */
    public static final Map<Integer, Integer> errorMessages = new HashMap<>();

    static {
        errorMessages.put(UNKNOWN, R.string.error_during_the_operation);
    }

    private ErrorCodes() {
    }

    /**
     * Hook run for each error code before its message shows; the codes need no action beyond
     * the message, so this only records the last one.
     */
    public static void handleErrorCode(int code) {
        lastCode = code;
    }

    private static int lastCode = SERVER_TEXT;

    public static int getLastCode() {
        return lastCode;
    }
}
