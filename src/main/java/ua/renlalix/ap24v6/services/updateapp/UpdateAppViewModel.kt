/*
 * An empty view model that UpdateAppActivity names as its viewModelClass.
 */
package ua.renlalix.ap24v6.services.updateapp

import ua.renlalix.core.base.BaseViewModel

class UpdateAppViewModel : BaseViewModel() {

}
