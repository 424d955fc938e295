/*
 * Sends Flutter the toMap() form of whatever Z.a returns for the value of W3.a(), without adding
 * or filtering any keys.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_text_common.Z
import ua.renlalix.core.utils.toMap

internal class GetUserAgentMob : BaseBackgroundFlutterMethod() {

    override fun execute(arguments: Any?, result: FlutterMethodResult) {
        val app = W3.a()
        val headers = Z.a(app)

        result.success(
            headers.toMap()
        )
    }

}
