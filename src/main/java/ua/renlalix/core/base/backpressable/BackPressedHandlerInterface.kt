/*
 * Declares how listeners for back-press events are added to and removed from the implementing
 * object.
 */
package ua.renlalix.core.base.backpressable

interface BackPressedHandlerInterface {

    fun addBackPressedListener(listener: OnBackPressedListener)

    fun removeBackPressedListener(listener: OnBackPressedListener)
}
