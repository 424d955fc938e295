package ua.renlalix.ap24v6.v5.sendqr

/**
 * A step of [SendQrFragment] run once the Flutter engine is ready: kind 1, after the channels
 * dialog was opened from a scanned code, closes the screen.
 */
class SendQrFragmentCallback(private val fragment: SendQrFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 1 && fragment.isAdded) fragment.parentFragmentManager.popBackStack()
    }
}
