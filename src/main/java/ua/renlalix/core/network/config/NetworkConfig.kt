package ua.renlalix.core.network.config

import com.google.android.gms.internal.mlkit_vision_text_common.j0
import ua.renlalix.core.jsonconverter.JsonConverter
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.NetworkConfiguration

/** The app's shared [NetworkApi], once the network is set up. */
object NetworkConfig {

    val networkApi: NetworkApi
        get() = j0.a ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")

    fun api(): NetworkApi = networkApi

    fun getConfiguration(): Configuration = networkApi.let { Configuration(it.networkConfiguration, it.parser) }

    /** The configuration that sends requests and the converter that reads their answers. */
    class Configuration(val api: NetworkConfiguration, val converter: JsonConverter)
}
