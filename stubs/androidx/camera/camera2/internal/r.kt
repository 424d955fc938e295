// Stands in for an R8-merged lambda class of the app (a kind, an owner and a flag): Runnables, one per kind.
package androidx.camera.camera2.internal

import ua.renlalix.p24core.cards.P24CardsView

class r(private val kind: Int, private val owner: Any?, private val flag: Boolean) : Runnable {

    override fun run() {
        when (kind) {
            // The cards view's FIO requirement changed: its manual input view is brought in line with it.
            7 -> (owner as P24CardsView).applyManualInputState(flag)
            else -> throw UnsupportedOperationException("kind $kind")
        }
    }
}
