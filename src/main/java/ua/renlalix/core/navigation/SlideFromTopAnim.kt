package ua.renlalix.core.navigation

import dynamic.components.R

/**
 * The screen underneath plays hold both when covered and when uncovered again.
 */
object SlideFromTopAnim : Anim(
    R.anim.slide_from_top,   // Enter
    R.anim.hold,             // Exit
    R.anim.hold,             // PopEnter
    R.anim.slide_in_top,     // PopExit
) {
    @JvmField
    val DEFAULT: SlideFromTopAnim = this
}
