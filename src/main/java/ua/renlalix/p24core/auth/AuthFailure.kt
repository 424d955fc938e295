package ua.renlalix.p24core.auth

import ua.renlalix.core.network.errors.Message
import java.io.Serializable

/** The auth screen failed: [message] to show, the [throwable] behind it and the [data] it sent back. */
class AuthFailure @JvmOverloads constructor(
    val message: Message,
    val throwable: Throwable?,
    val data: Serializable? = null,
) : AuthError()
