package ua.renlalix.core.navigation

/**
 * All four slots are 0, the Android value for no animation resource.
 */
object NoAnim : Anim(0, 0, 0, 0) {
    @JvmField
    val NONE: NoAnim = this
}
