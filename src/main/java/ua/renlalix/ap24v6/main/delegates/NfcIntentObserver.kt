/*
 * Defers an NFC transfer navigation until the activity starts. On its first onStart it removes
 * itself, so it runs only once, then calls navigateToNfcTransfer with the saved intent. The cast
 * throws if the activity is not a ServicesActivity.
 */
package ua.renlalix.ap24v6.main.delegates

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ua.renlalix.ap24v6.main.ServicesActivity

class NfcIntentObserver(
    private val activity: FragmentActivity,
    private val nfcDelegate: NfcDelegate,
    private val intent: Intent?
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        activity.lifecycle.removeObserver(this)
        nfcDelegate.navigateToNfcTransfer(activity as ServicesActivity, intent)
    }
}
