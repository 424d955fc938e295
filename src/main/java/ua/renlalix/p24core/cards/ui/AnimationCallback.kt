/*
 * Drives the fio field show and hide animations of a SimpleInputCardView, with kind choosing the
 * step. Kinds 0 and 1 take an AnimListenerHelper and register start and end handlers. Their end
 * handlers are further instances of this class: kind 3 after showing and kind 2 after hiding.
 */
package ua.renlalix.p24core.cards.ui

import ua.renlalix.core.utils.AnimListenerHelper
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.p24core.cards.CardsViewCallback

class AnimationCallback(
    private val view: SimpleInputCardView,
    private val cardsCallback: CardsViewCallback,
    private val kind: Int
) : (Any?) -> Any? {

    /**
     * Defaults kind to 3, the step that runs when the show animation ends.
     */
    constructor(cardsCallback: CardsViewCallback, view: SimpleInputCardView) : this(view, cardsCallback, 3)

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val helper = value as AnimListenerHelper
                helper.onAnimationStart(SimpleInputCallback(view, 7))
                helper.onAnimationEnd(AnimationCallback(cardsCallback, view))
            }
            1 -> {
                val helper = value as AnimListenerHelper
                helper.onAnimationStart(SimpleInputCallback(view, 6))
                helper.onAnimationEnd(AnimationCallback(view, cardsCallback, 2))
            }
            2 -> {
                view.requestLayout()
                val container = view.binding.container
                // Hiding ends by setting a 16 dp bottom margin on the container before the cards
                // callback runs.
                SimpleInputCardView.setBottomMargin(16.dpToPx, container)
                cardsCallback.invoke()
            }
            else -> {
                cardsCallback.invoke()
                BaseManualInputItemView.focusOn(view.binding.fioLayout)
            }
        }
        return Unit
    }
}
