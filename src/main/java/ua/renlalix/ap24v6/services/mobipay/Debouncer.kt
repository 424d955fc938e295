package ua.renlalix.ap24v6.services.mobipay

import android.os.Handler
import android.os.Looper

/**
 * Holds the pending check of MobiPayViewModel: a new runnable replaces the one posted before.
 */
class Debouncer {
    val handler = Handler(Looper.getMainLooper())
    var runnable: Runnable? = null
}
