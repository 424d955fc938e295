/*
 * Navigation destinations for the EDS screens, and every entry returns an empty deepLink.
 */
package ua.renlalix.ap24v6.services.eds

import ua.renlalix.core.navigation.Destination

enum class EdsNav : Destination {
    create_eds_password,
    eds_wrong_inn,
    start_eds,
    eds_enter_password,
    info, ;

    override val deepLink: String
        get() = ""
}
