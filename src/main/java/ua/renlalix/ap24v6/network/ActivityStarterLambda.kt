/*
 * Starts the Intent passed in from the held Activity; anything that is not an Intent fails the
 * cast.
 */
package ua.renlalix.ap24v6.network

import android.app.Activity
import android.content.Intent

class ActivityStarterLambda(val activity: Activity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        activity.startActivity(o as Intent)
    }
}
