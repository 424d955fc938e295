package ua.renlalix.p24core.sessiondata

class AuthStateEmitter(val index: Int) : io.reactivex.p {
    // Emits nothing to the subscriber
    override fun a(emitter: io.reactivex.q) {
        // The index has no effect; both branches give NO_AUTH.
        when (index) {
            0 -> AuthLevel.NO_AUTH
            else -> AuthLevel.NO_AUTH
        }
    }
}
