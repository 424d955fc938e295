/*
 * JavaScript bridge whose seatClick ignores the seat and always reports false.
 */
package ua.renlalix.ap24v6.services.train.trainseatchoose

import android.webkit.JavascriptInterface

class SeatClickNoOpBridge {

    @JavascriptInterface
    fun seatClick(seat: String): Boolean {
        return false
    }
}
