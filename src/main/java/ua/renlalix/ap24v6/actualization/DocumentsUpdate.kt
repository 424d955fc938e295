/*
 * Lists the navigation destinations of the documents update flow; each entry's deep link equals
 * its own name.
 */
package ua.renlalix.ap24v6.actualization

import ua.renlalix.core.navigation.Destination

enum class DocumentsUpdate(override val deepLink: String = ""): Destination {

    du_result("du_result"),
    du_user_profile ("du_user_profile"),
    du_form("du_form"),
    du_docs_again("du_docs_again"),
    du_sign("du_sign")

}
