/*
 * Holds one analytics event: its type, service and view, plus optional action, element, source,
 * payload and screen type.
 */
package ua.renlalix.core.navigation

data class DetailedAnalytic( val type: String, val service: String, val view: String, val action: String? = null, val element: String? = null,
                              val sourceService: String? = null, val sourceView: String? = null, val payload: String? = null, val screenType: String? = "n" ) {
    /**
     * Only type, service and view are quoted, and unset nullable fields print as null.
     */
    override fun toString(): String =
        "DetailedAnalytic(type='$type', service='$service', view='$view', action=$action, element=$element, sourceService=$sourceService, sourceView=$sourceView, payload=$payload, screenType=$screenType)"
}
