package ua.renlalix.core.otpretriever

/** Receives the text of an SMS with a one-time password; subclasses take what they need. */
abstract class OtpListenerAdapter {
    open fun onSuccess(message: String) {}
}
