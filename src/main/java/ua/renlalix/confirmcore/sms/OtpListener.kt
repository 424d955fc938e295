package ua.renlalix.confirmcore.sms

/** Gets the text of a received SMS that carries a one-time password. */
fun interface OtpListener {
    fun onSuccess(message: String)
}
