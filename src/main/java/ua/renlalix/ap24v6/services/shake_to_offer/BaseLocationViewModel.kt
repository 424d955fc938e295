/*
 * Location view-model base: a granted permission does nothing by default, and a denial calls
 * callSet on closeScreenData.
 */
package ua.renlalix.ap24v6.services.shake_to_offer

import android.location.Location
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.utils.callSet

abstract class BaseLocationViewModel : BaseViewModel() {

    open fun onPermissionsGranted(location: Location) {
    }

    open fun onPermissionsDenied() {
        closeScreenData.callSet()
    }

}
