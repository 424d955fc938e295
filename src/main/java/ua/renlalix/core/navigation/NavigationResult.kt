package ua.renlalix.core.navigation

/** A typed result sent back to a screen; [key] tells the receiver what it is. */
open class NavigationResult<T>(val result: T, val key: String)

/** A screen that takes a typed result from the screen it opened. */
interface ResultListener<T> {
    fun onTemplateResult(result: NavigationResult<T>)
}
