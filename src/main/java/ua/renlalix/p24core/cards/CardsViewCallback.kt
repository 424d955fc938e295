package ua.renlalix.p24core.cards

import ua.renlalix.p24core.cards.ui.HeightState

/**
 * Callbacks of a manual input view to its [cardsView]; [kind] picks the job: 1 an input change
 * (the shown error is cleared), 2 a height change (the cards view is laid out to the new state),
 * anything else the end of a fio field animation (the view is laid out again).
 */
open class CardsViewCallback(private val cardsView: P24CardsView?, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val view = cardsView ?: return
        when (kind) {
            1 -> view.onNormalState()
            2 -> {
                view.heightState = value as HeightState?
                view.requestLayout()
            }
            else -> view.requestLayout()
        }
    }

    operator fun invoke() = invoke(null)

    fun onAnimationFinished() = invoke(null)
}

/** Lets the cards view follow its manual input view: size changes and the detected card type. */
interface CardsViewUpdater : (Any?) -> Unit {
    fun onChangingViewSize(adjustView: Boolean)

    /** True while the card type of the entered number is being checked. */
    fun isCardTypeChecking(): Boolean

    fun setCardType(cardType: Any?)
}
