@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package aws.smithy.kotlin.runtime.time

import androidx.camera.camera2.internal.I
import androidx.camera.camera2.internal.o0

abstract class r {
    companion object {
        /** Message for an input that has fewer digits than required. */
        @JvmStatic
        fun a(input: String, min: Int, max: Int, count: Int): String {
            // Equal bounds mean an exact count, e.g. min = max = 2 gives "expected exactly 2
            // digits; …".
            val tmp = if (min == max) "exactly" else "at least"
            return "expected $tmp $min digits; $input"
        }

        /**
         * Throws [IncompleteException] unless [input] has [digits] characters left from [index]
         * (at least one when [digits] is 0).
         */
        @JvmStatic
        fun b(index: Int, digits: Int, input: String) {
            // With digits = 2, index 3 and length 5, 3 + 2 <= 5 passes; index 4 fails.
            val available = if (digits == 0) index < input.length else index + digits <= input.length
            if (!available) {
                throw IncompleteException(
                    input,
                    if (digits == 0) Needed.Unknown else Needed.Size(digits),
                )
            }
        }

        /** Flattens nested callback groups into [result], wrapping plain callbacks. */
        @JvmStatic
        fun c(callback: androidx.camera.core.impl.CameraCaptureCallback, result: ArrayList<Any?>) {
            when (callback) {
                is androidx.camera.core.impl.CameraCaptureCallbacks.ComboCameraCaptureCallback -> {
                    // Nested groups are flattened depth-first, keeping their order in result.
                    for (item in callback.callbacks) {
                        c(item as androidx.camera.core.impl.CameraCaptureCallback, result)
                    }
                }
                is o0 -> {
                    result.add(callback.a)
                }
                else -> {
                    result.add(I(callback))
                }
            }
        }
    }
}
