/*
 * AuthLevel source that SessionStateStore.observeState merges in; index is kept but changes
 * nothing the observer receives.
 */
package ua.renlalix.p24core.sessiondata

class AuthStateEmitter(val index: Int) : io.reactivex.ObservableSource<AuthLevel> {
    // Emits nothing to the subscriber
    override fun subscribe(emitter: io.reactivex.Observer<in AuthLevel>) {
        when (index) {
            0 -> AuthLevel.NO_AUTH
            else -> AuthLevel.NO_AUTH
        }
    }
}
