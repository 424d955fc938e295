package ua.renlalix.core.navigation

import androidx.annotation.AnimRes

/**
 * Animation resources of a fragment transition: enter, exit, pop enter and pop exit.
 */
open class Anim(
    @AnimRes val enter: Int,
    @AnimRes val exit: Int,
    @AnimRes val popEnter: Int,
    @AnimRes val popExit: Int,
)
