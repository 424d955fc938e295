/*
 * A service and view pair whose text form is service.view, leaving out action and element.
 */
package ua.renlalix.core.navigation

data class ServiceView(val service: String, val view: String, val action: String? = null, val element: String? = null) {
    override fun toString(): String = service + "." + view
}
