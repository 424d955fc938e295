// Stands in for helpers of an obfuscated library class: RxJava's check for errors that must not be caught.
package com.google.android.gms.internal.mlkit_vision_common;

import io.reactivex.exceptions.Exceptions;

public final class F2 {

    private F2() {}

    /** Rethrows error when it is fatal to the VM (such as a VirtualMachineError); returns otherwise. */
    public static void a(Throwable error) {
        Exceptions.throwIfFatal(error);
    }
}
