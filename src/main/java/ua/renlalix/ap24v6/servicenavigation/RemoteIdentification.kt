/*
 * Destination keys whose links each equal their entry names, so buildDeepLink gives names like
 * ri_start-home.
 */
package ua.renlalix.ap24v6.servicenavigation

import ua.renlalix.core.navigation.Destination

enum class RemoteIdentification(override val deepLink: String): Destination {
    ri_videocall_result("ri_videocall_result"),
    ri_final_result("ri_final_result"),
    ri_videocall("ri_videocall"),
    ri_start("ri_start"),
    photo_doc("photo_doc"),
    remote_greeting("remote_greeting"),
    videoidentification("videoidentification"),
    ri_docs_again("ri_docs_again")
}
