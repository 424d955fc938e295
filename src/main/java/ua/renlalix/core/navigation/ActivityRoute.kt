package ua.renlalix.core.navigation

import kotlin.reflect.KClass

/**
 * [NavigationCommand2] representing a screen destination (an Activity or a Fragment) in the navigation graph.
 *
 * This class pairs a [NavMapKey] with its corresponding screen [KClass].
 * It is used to both register navigation intent and specify the concrete class to show
 * when the navigator processes this route.
 *
 * @constructor Creates a new ActivityRoute with the given destination and target screen class.
 * @param dest The [NavMapKey] associated with this route (used for analytics and mapping).
 * @param screenClass The [KClass] of the Activity to start or the Fragment to show when this route is executed.
 *
 * @property screenClass The screen class that will be shown for this destination.
 *
 * @see NavigationCommand Base class for navigation commands.
 */
class ActivityRoute(
    dest: NavMapKey,
    val screenClass: KClass<out Any>
) : NavigationCommand2(dest)
