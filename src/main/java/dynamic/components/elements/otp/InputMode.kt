/*
 * Lists input modes; valueOf maps an attribute's integer to the mode with that ordinal, else
 * number.
 */
package dynamic.components.elements.otp

import android.content.res.TypedArray

enum class InputMode {
    number,
    password,
    numberPassword,
    all;

    companion object {
        fun valueOf(
            typedArray: TypedArray,
            attr: Int
        ) = values().find { it.ordinal == typedArray.getInt(attr, -1) }
            ?: number
    }
}
