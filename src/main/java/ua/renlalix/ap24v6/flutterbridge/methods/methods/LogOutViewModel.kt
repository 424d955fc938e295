/*
 * Passes the request that n4.a builds from the document store to the base view model's
 * startRequest; changeUser starts it.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import com.google.android.gms.internal.mlkit_vision_common.n4
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.p24core.activity.BaseP24ViewModel

class LogOutViewModel : BaseP24ViewModel(false) {
    fun changeUser() {
        startRequest(
            n4.a(
                ServiceLocator.getDocumentStore()
            )
        )
    }
}
