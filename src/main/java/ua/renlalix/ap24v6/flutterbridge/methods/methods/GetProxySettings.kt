/*
 * Reports the device's default proxy to Flutter as a "host:port" string in a map, or as an empty
 * string when none is set.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import android.content.Context
import android.net.ConnectivityManager
import com.google.android.gms.internal.mlkit_vision_common.W3

class GetProxySettings : BaseBackgroundFlutterMethod() {

    override fun execute(arguments: Any?, result: FlutterMethodResult) {
        val cm = W3.a().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        if (cm.defaultProxy != null) {
            val proxy = cm.defaultProxy!!
            val url = "${proxy.host}:${proxy.port}"

            result.success(
                mapOf("url" to url)
            )
            return
        }
        result.success(
            ""
        )

    }
}
