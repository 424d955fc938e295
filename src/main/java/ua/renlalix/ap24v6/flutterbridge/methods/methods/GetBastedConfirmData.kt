/*
 * Gathers screen size, a whole-hour time-zone offset, the app language and the K.b() value into a
 * map of browser-style fields. It adds fixed values for the accept header, colour depth and the
 * Java and JavaScript flags, and returns the map to Flutter.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import android.content.res.Resources
import com.google.android.gms.internal.mlkit_vision_text_common.K
import java.util.Date
import java.util.TimeZone
import ua.renlalix.p24core.utils.AppLanguageUtil

internal class GetBastedConfirmData : BaseBackgroundFlutterMethod() {
    override fun execute(arguments: Any?, result: FlutterMethodResult) {
        // The metrics come from system resources rather than an app context, so they are the
        // device-level display values.
        val metrics = Resources.getSystem().displayMetrics
        val screenWidth = metrics.widthPixels
        val screenHeight = metrics.heightPixels
        // offset from UTC in whole hours
        val tzOffset = TimeZone.getDefault().getOffset(Date().time) / 1000 / 3600
        val systemLanguage =  AppLanguageUtil.appLanguage
        val userAgent = K.b()
        result.success(
            hashMapOf(
                "browserLanguage" to systemLanguage,
                "browserTZ" to tzOffset,
                "browserScreenHeight" to screenHeight,
                "browserScreenWidth" to screenWidth,
                "browserAcceptHeader" to "application/json, text/javascript, */*; q=0.01",
                "browserUserAgent" to userAgent,
                "browserColorDepth" to 24,
                "browserJavaEnabled" to false,
                "browserJavascriptEnabled" to true
            )
        )
    }
}
