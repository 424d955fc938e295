package ua.renlalix.p24core.cards.ui

/** The size in px a card view is laid out with. */
data class CardSize(val width: Int, val height: Int)

/** Shows a card greyed out: its colours lose their saturation. */
fun disabledCardColorFilter(): android.graphics.ColorFilter =
    android.graphics.ColorMatrixColorFilter(android.graphics.ColorMatrix().apply { setSaturation(0f) })
