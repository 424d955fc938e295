// Stands in for helpers of an obfuscated library class: stack trace text.
package com.google.android.gms.internal.mlkit_vision_common;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class L2 {

    private L2() {}

    /** The stack trace of throwable, with its causes, as text. */
    public static String c(Throwable throwable) {
        StringWriter writer = new StringWriter();
        PrintWriter printer = new PrintWriter(writer);
        throwable.printStackTrace(printer);
        printer.flush();
        return writer.toString();
    }
}
