/*
 * Two Destination entries, each mapped to its deep link string.
 */
package ua.renlalix.ap24v6.services.transfer

import ua.renlalix.core.navigation.Destination

enum class TransfersSwift(override val deepLink: String): Destination {

    transfer_home("transfers_swift"),

    requisites("transfers_swift-requisites")
}
