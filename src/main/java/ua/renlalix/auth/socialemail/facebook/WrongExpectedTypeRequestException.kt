/*
 * Builds an exception whose message names the expected type's simple class name.
 */
package ua.renlalix.auth.socialemail.facebook

import java.util.Locale

class WrongExpectedTypeRequestException internal constructor(private val expectedType: Class<*>) : Exception() {

    /**
     * Formatted on every read with the default locale, so String.class gives "Expected type is
     * String."
     */
    override val message: String? get() = String.format(
            Locale.getDefault(),
            ERROR_MESSAGE_FORMAT,
            expectedType.simpleName
    )

    companion object {
        private const val ERROR_MESSAGE_FORMAT = "Expected type is %s."
    }
}
