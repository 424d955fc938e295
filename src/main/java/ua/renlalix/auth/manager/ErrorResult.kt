/*
 * Failure state that ends the flow, optionally requiring a full login.
 */
package ua.renlalix.auth.manager

import ua.renlalix.core.network.errors.Message

class ErrorResult(
    val message: Message,
    val cancelable: Boolean
) : AuthStateBase()
