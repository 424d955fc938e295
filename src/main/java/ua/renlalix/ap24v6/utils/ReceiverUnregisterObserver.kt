/*
 * When its lifecycle owner is destroyed, clears U.b, passes U.d to unregisterReceiver on W3.a(),
 * then nulls U.d so a second destroy does nothing.
 */
package ua.renlalix.ap24v6.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_text_common.U

class ReceiverUnregisterObserver : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        if (U.d != null) {
            U.b = false
            W3.a().unregisterReceiver(U.d)
            U.d = null
        }
        super.onDestroy(owner)
    }
}
