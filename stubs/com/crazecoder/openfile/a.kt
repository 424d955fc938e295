// Stands in for a shrunk class (renamed into a Flutter plug-in's package) that holds the app's Android 13 forms of
// Intent.getSerializableExtra: each reads one extra under its key with the class it holds.
package com.crazecoder.openfile

import android.content.Intent
import ua.renlalix.ap24v6.channels.dataparser.calloffer.IncomingSipCallData
import ua.renlalix.ap24v6.servicenavigation.DeepLinkData

object a {

    @JvmStatic
    fun B(intent: Intent): DeepLinkData? = intent.getSerializableExtra("deepLinkDataKey", DeepLinkData::class.java)

    @JvmStatic
    fun l(intent: Intent): IncomingSipCallData? =
        intent.getSerializableExtra("SIP_CALL_INTENT", IncomingSipCallData::class.java)

    @JvmStatic
    fun y(intent: Intent): ByteArray? = intent.getSerializableExtra("CALL_OFFER_DATA_BEAN", ByteArray::class.java)
}
