package ua.renlalix.core.navigation

import java.io.Serializable

/**
 * Only dest is required; arguments, tag, config and animation default to null. tag is the destination's JSON
 * arguments (Navigator.navigateTo's dataJson).
 */
class NavigateCommand(
    val dest: Destination,
    val arguments: Serializable? = null,
    val tag: String? = null,
    val config: Config? = null,
    val animation: Anim? = null
) : NavigationCommand()
