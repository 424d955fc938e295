package unnamed

import android.content.Intent

/** Receives an Intent a flow hands on (IntentForwarder kind 1). */
fun interface IntentCallback {
    fun invoke(intent: Intent)
}
