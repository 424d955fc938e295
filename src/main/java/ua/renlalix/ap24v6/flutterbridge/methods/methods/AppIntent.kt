/*
 * Opens an address given by Flutter. The argument must be a String. It builds a VIEW intent in a
 * new task, starts it and answers true only when the package manager lists at least one matching
 * activity; otherwise it answers false.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import android.content.Intent
import android.net.Uri

import com.google.android.gms.internal.mlkit_vision_common.W3

class AppIntent : BaseBackgroundFlutterMethod() {
    override fun execute(argument: Any?, result: FlutterMethodResult) {
        val address = argument as String
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(address))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val list = W3.a().packageManager.queryIntentActivities(intent, 0)
        if (list.isNotEmpty()){
            W3.a().startActivity(intent)
            result.success(true)
        }
        else{
            result.success(false)
        }
    }

}
