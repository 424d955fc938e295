/*
 * Holds one shared NetworkApi; initNetworkConfig must run before api is read, or the lateinit
 * access throws.
 */
package ua.renlalix.confirm.api

import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.NetworkConfiguration

object ConfirmNetwork {

    lateinit var api: NetworkApi

    internal fun initNetworkConfig(networkConfiguration: NetworkConfiguration) {
        api = NetworkApi(networkConfiguration)
    }

}
