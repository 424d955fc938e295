// Stands in for helpers of an obfuscated library class: the failure form of a Kotlin Result.
package com.google.android.gms.internal.mlkit_vision_common;

import kotlin.ResultKt;

public final class N2 {

    private N2() {}

    /** The Result value that holds the failure exception. */
    public static Object a(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /** Throws the exception of a failed Result value; does nothing for a success. */
    public static void b(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
