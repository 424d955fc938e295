package ua.renlalix.core.navigation

import dynamic.components.R

/**
 * Horizontal slide animations.
 * New screens slide in from the right, back navigation slides in from the left.
 * Argument order must match Anim: enter, exit, pop enter, pop exit. Swapping them reverses the
 * slide direction.
 */
object SlideHorizontalAnim : Anim(
    R.anim.slide_enter_from_right,  // Enter
    R.anim.slide_exit_to_left,      // Exit
    R.anim.slide_enter_from_left,   // PopEnter
    R.anim.slide_exit_to_right,     // PopExit
) {
    @JvmField
    val SLIDE: SlideHorizontalAnim = this
}
