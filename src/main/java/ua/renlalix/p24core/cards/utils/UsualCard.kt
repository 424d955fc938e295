/*
 * A card state whose height comes from a cache in the companion object, so every UsualCard
 * instance shares one cached height. The cache stores the view's laid-out height with the font
 * scale and density in effect at that time. When either of those changes, the cache is dropped and
 * the view's current height is used.
 */
package ua.renlalix.p24core.cards.utils

import android.view.View
import androidx.viewpager.widget.ViewPager
import ua.renlalix.p24core.cards.ui.CardSize

class UsualCard(
    pager: ViewPager, view: View, cardSize: CardSize
) : CardState(pager, view, cardSize) {

    /**
     * The result is a laid-out height, from the cache or from the view, so the view must have been
     * laid out. A cached 0 counts as empty and is refilled.
     */
    override fun measureHeight(cardSize: CardSize, state: CardState): Int {
        getView().measure(
            View.MeasureSpec.makeMeasureSpec(cardSize.width, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        if (cachedHeight == null || cachedHeight == 0) {
            cachedHeight = getView().height
            cachedFontScale = getView().resources.configuration.fontScale
            cachedDensity = getView().resources.displayMetrics.density
        }

        // The cached height is dropped once the font scale or the density has changed
        if (cachedFontScale != null && cachedFontScale == getView().resources.configuration.fontScale) {
            if (cachedDensity == null || cachedDensity != getView().resources.displayMetrics.density) {
                cachedHeight = null
            }
        } else {
            cachedHeight = null
        }

        return cachedHeight ?: getView().height
    }

    override fun getTargetHeight(): Int = measureHeight(cardSize, this)

    /**
     * Sets the view and pager heights to the measured value so they keep it after the animated
     * params stop changing.
     */
    override fun onTransitionEnd() {
        getView().layoutParams.height = measureHeight(cardSize, this)
        viewPager.layoutParams.height = measureHeight(cardSize, this)
        getView().requestLayout()
    }

    override fun toString(): String = "USUAL CARD"

    companion object {
        var cachedHeight: Int? = null
        var cachedFontScale: Float? = null
        var cachedDensity: Float? = null
    }
}
