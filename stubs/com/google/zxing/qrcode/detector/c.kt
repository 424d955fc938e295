// Stands in for the app's card transceiver that the shrinker renamed into a library package:
// c_2 is the connected IsoDep of the card, s(apdu) sends one command and returns the card's response.
package com.google.zxing.qrcode.detector

import android.nfc.tech.IsoDep

class c {
    @JvmField
    var c_2: IsoDep? = null

    fun s(apdu: ByteArray): ByteArray = c_2!!.transceive(apdu)
}
