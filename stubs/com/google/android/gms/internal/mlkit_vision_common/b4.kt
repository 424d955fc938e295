// Stands in for helpers of an obfuscated library class: the service arguments of a chat opened from a notification.
package com.google.android.gms.internal.mlkit_vision_common

import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine

object b4 {

    /** channelsInfo wrapped as the payload the channels screens expect. */
    @JvmStatic
    fun a(channelsInfo: String): String = P24FlutterEngine.getChannelsPayload(channelsInfo)
}
