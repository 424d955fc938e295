// Stands in for a merged lambda class of the app (com.bumptech.glide.load.resource.transcode.c): a is the captured
// value and kind picks the call site (18, 19, 24 map a response with the Kotlin mapper held in a; 22 takes the text
// read from a picked image to the scanner fragment held in a); e reports a loaded image's key to the callback in a.
package com.bumptech.glide.load.resource.transcode

import io.reactivex.functions.Function
import ua.renlalix.ap24v6.services.scanner.ScannerFragment

class c(private val a: Any?, private val kind: Int) : Function<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any = (a as (Any?) -> Any?).invoke(value)!!

    /** Kind 22: a scanned text goes to the scanner's processing, as read from the gallery. */
    fun d(text: String?) {
        if (text != null) (a as ScannerFragment).viewModel.pushItem(text, true)
    }

    @Suppress("UNCHECKED_CAST")
    fun e(key: String) {
        (a as (String) -> Any?).invoke(key)
    }
}
