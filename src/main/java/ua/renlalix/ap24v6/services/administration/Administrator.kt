/*
 * Navigation destinations for the administration section; both constants share one fixed deepLink
 * value.
 */
package ua.renlalix.ap24v6.services.administration

import ua.renlalix.core.navigation.Destination

enum class Administrator : Destination {
    app_review,
    deeplink,

    ;

    override val deepLink: String = ""
}
