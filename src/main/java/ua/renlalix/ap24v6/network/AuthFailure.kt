/*
 * A ConfirmResult for failed auth: message, optional cause, optional serializable payload.
 */
package ua.renlalix.ap24v6.network

import java.io.Serializable

import ua.renlalix.core.network.errors.Message

class AuthFailure(
        val message: Message,
        val cause: Throwable?,
        val payload: Serializable?
) : ConfirmResult()
