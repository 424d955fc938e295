/*
 * Pulls the error code out of a Message. Only a MessageWithErrorCode yields one; any other Message
 * gives null, so the payload leaves out errorCode.
 */
@file:JvmName("FullAuthFlutterMethodPayloadKt")

package ua.renlalix.ap24v6.flutterbridge.methods.methods.fullauth

import ua.renlalix.core.network.errors.Message

internal fun getAuthErrorCodeString(message: Message): String? {
    return when (message) {
        is Message.MessageWithErrorCode -> message.errorCode
        else -> null
    }
}
