/*
 * Wraps one delegate and adapts its input or result according to kind. Kind 2 installs a kind 3
 * SwitchCallback as the listener, and kind 3 installs a kind 4 handler, so the same delegate ends
 * up receiving the selected card.
 */
package co.lordaria.flutter_contacts.crud.utils

import android.location.Location
import dynamic.components.elements.cards.Card
import ua.renlalix.p24core.cards.CardsScreenParams
import ua.renlalix.p24core.cards.CardsViewBinder

/**
 * Shared callback: [kind] selects which body runs, [delegate] is the wrapped callback.
 */
class SwitchCallback(kind: Int, delegate: (Any?) -> Any?) : (Any?) -> Any? {
    private val kind: Int
    private val delegate: (Any?) -> Any?
    override fun invoke(input: Any?): Any? {
        when (kind) {
            // The result is true whenever the delegate returned anything other than Boolean true,
            // including null.
            0 -> return delegate(input) != true
            1 -> return (delegate(input) as String?) ?: ""
            2 -> {
                run { (input as CardsViewBinder).configureListeners(SwitchCallback(3, delegate)); return Unit }
            }
            3 -> {
                run {
                    val params = input as CardsScreenParams
                    params.onCardSelected = SwitchCallback(4, delegate)
                    params.enabled = false
                    return Unit
                }
            }
            4 -> {
                run {
                    // A null card here, or a null location at kind 9, is dropped without calling
                    // the delegate; both branches return Unit.
                    val card = input as Card?
                    if (card != null) delegate(card)
                    return Unit
                }
            }
            9 -> {
                run {
                    val location = input as Location?
                    if (location != null) delegate(location)
                    return Unit
                }
            }
        }
        // Only the kinds above are built; any other kind is a caller's mistake.
        throw IllegalArgumentException("kind $kind")
    }

    init {
        this.kind = kind
        this.delegate = delegate
    }
}
