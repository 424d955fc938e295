package ua.renlalix.p24core.cards.ui

/** The size in px a card view is laid out with. */
data class CardSize(val width: Int, val height: Int)

/** The size class of the cards for the screen width, as the pager names it. */
typealias CardSizeClass = CardSize2

/** Shows a card greyed out: its colours lose their saturation. */
fun disabledCardColorFilter(): android.graphics.ColorFilter =
    android.graphics.ColorMatrixColorFilter(android.graphics.ColorMatrix().apply { setSaturation(0f) })
