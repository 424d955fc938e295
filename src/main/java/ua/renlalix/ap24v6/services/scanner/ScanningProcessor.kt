package ua.renlalix.ap24v6.services.scanner

import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicBoolean
import ua.renlalix.ap24v6.services.eds.ServiceHolder

/**
 * Reads codes from camera frames with the ML Kit barcode scanner in state. One frame is read at a
 * time; frames that come while one is being read are dropped. A code found goes to resultSubject.
 */
class ScanningProcessor {
    val resultSubject: PublishSubject<ScanResult> = PublishSubject.create()

    /** A frame is being read. */
    val scanning = AtomicBoolean(false)

    /** The scanner task of the frame has not finished. */
    val running = AtomicBoolean(false)

    var state: BarcodeScanner? = null

    fun process(image: InputImage) {
        val scanner = state ?: return
        if (!scanning.compareAndSet(false, true)) return
        running.set(true)
        val onCodes = ServiceHolder(this, scanner)
        scanner.process(image)
            .addOnSuccessListener { codes: List<Barcode> ->
                running.set(false)
                onCodes.invoke(codes)
            }
            .addOnFailureListener(CallbackAdapter(this, 0))
            .addOnCompleteListener { scanning.set(false) }
    }

    fun reset() {
        scanning.set(false)
        running.set(false)
    }

    /** Closes the scanner; no more frames are read until a new one is set. */
    fun stop() {
        state?.close()
        state = null
        reset()
    }
}
