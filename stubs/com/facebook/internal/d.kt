// Stands in for a merged BroadcastReceiver class (com.facebook.internal.d): d(10), its one use, follows the phone's call state
// during a VoIP call, keeping the last state in b_2.
package com.facebook.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import ua.renlalix.ap24v6.utils.CallState

class d(private val kind: Int) : BroadcastReceiver() {

    @JvmField
    var b_2: Any? = null

    override fun onReceive(context: Context, intent: Intent) {
        b_2 = when (intent.getStringExtra(TelephonyManager.EXTRA_STATE)) {
            TelephonyManager.EXTRA_STATE_RINGING -> CallState.CALL_INCOMING
            TelephonyManager.EXTRA_STATE_OFFHOOK -> CallState.CALL_STARTED
            TelephonyManager.EXTRA_STATE_IDLE -> if (b_2 == CallState.NOTHING) CallState.NOTHING else CallState.CALL_ENDED
            else -> b_2
        }
    }
}
