/*
 * Holds the service name and data that a link resolves to. The companion keeps the single parser
 * instance that DeepLinkParser's static getters reuse.
 */
package ua.renlalix.ap24v6.servicenavigation

import android.content.Context
import ua.renlalix.core.logger.LoggerFactory
import java.io.Serializable

data class DeepLinkData(
    val serviceName: String,
    val serviceData: String?,
    val animationType: String? = null,
    val fromOtherApp: Boolean = false
) : Serializable {

    companion object {
        val parser: DeepLinkParser = DeepLinkParser()

        /**
         * Only logs an IllegalArgumentException when the rule rejects the name and data. It never
         * throws, so the caller carries on.
         */
        inline fun DeepLinkData.checkRegistered(context: Context, checkRule: (String, String?) -> Boolean) {
            val isRegistered = checkRule.invoke(serviceName, serviceData)
            if (!isRegistered) {
                LoggerFactory.getInstance().e(
                    IllegalArgumentException(
                        "Service $serviceName not register in app navigation system. Please register it in NavContext(latest P24 navigation system) or ServiceId/P24V6Services"
                    )
                )
            }
        }
    }
}
