// Stands in for a merged lambda class of the app (com.bumptech.glide.load.resource.bitmap.m): m(mapper, 22 or 26) maps
// a response with the Kotlin mapper held in a; m(scanner, width, height) follows an ML Kit barcode scan of an image of
// that size.
package com.bumptech.glide.load.resource.bitmap

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.common.Barcode
import io.reactivex.functions.Function

class m(private val a: Any?, private val kind: Int) : Function<Any, Any>, Continuation<List<Barcode>, List<Barcode>> {

    private var width = 0
    private var height = 0

    constructor(scanner: BarcodeScanner, width: Int, height: Int) : this(scanner, -1) {
        this.width = width
        this.height = height
    }

    /**
     * The scan is over: the one-off scanner in a is closed, and a failed scan fails the chain with its exception.
     * The barcodes come nearest the image's centre first, those without a box last, so a reader of the first one
     * gets the code the user aimed at.
     */
    override fun then(task: Task<List<Barcode>>): List<Barcode> {
        (a as BarcodeScanner).close()
        val barcodes = if (task.isSuccessful) task.result.orEmpty() else throw task.exception ?: IllegalStateException("scan failed")
        val cx = width / 2f
        val cy = height / 2f
        return barcodes.sortedBy { barcode ->
            val box = barcode.boundingBox ?: return@sortedBy Float.MAX_VALUE
            val dx = box.exactCenterX() - cx
            val dy = box.exactCenterY() - cy
            dx * dx + dy * dy
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any = (a as (Any?) -> Any?).invoke(value)!!
}
