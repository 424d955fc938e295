// Stands in for a merged task class of the app (com.facebook.appevents.codeless.i): i(holder, tag) reads the card on
// an NFC tag off the main thread (NfcCardReadAction 0), closes the connection it opened (1) and reports the card to the transfer
// screen (2); a failed read goes to the flutter ActionDispatcher (kind 7). b_2 is the holder of the logger and activity,
// c_2 the tag, d the card transceiver, e_2 the card read, f_2 the IsoDep connection.
package com.facebook.appevents.codeless

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ua.renlalix.ap24v6.flutterbridge.methods.methods.ActionDispatcher
import ua.renlalix.ap24v6.nfcreader.NfcCardReadAction

class i(@JvmField val b_2: Any?, @JvmField val c_2: Any?) {
    @JvmField
    var d: Any? = com.google.zxing.qrcode.detector.c()

    @JvmField
    var e_2: Any? = null

    @JvmField
    var f_2: Any? = null

    init {
        Completable.fromAction(NfcCardReadAction(this, 0))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { if (f_2 != null) NfcCardReadAction(this, 1).run() }
            .subscribe(NfcCardReadAction(this, 2)) { ActionDispatcher(this, 7).invoke(it) }
    }
}
