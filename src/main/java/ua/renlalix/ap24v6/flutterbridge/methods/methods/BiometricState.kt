/*
 * Pairs the chosen status Message with the error flag computed by BiometricHolder.getState.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.core.network.errors.Message

class BiometricState(
    val status: Message,
    val isError: Boolean,
)
