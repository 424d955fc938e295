// Stands in for helpers of an obfuscated library class: the RxJava global error handler.
package com.google.android.gms.internal.mlkit_vision_common

import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins

object K2 {

    /** Reads and installs RxJavaPlugins' error handler. */
    @JvmStatic
    var a: Consumer<in Throwable>?
        get() = RxJavaPlugins.getErrorHandler()
        set(value) = RxJavaPlugins.setErrorHandler(value)
}
