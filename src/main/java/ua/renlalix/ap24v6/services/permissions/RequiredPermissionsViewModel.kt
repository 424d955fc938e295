/*
 * Empty view model whose class the activity reports as its viewModelClass.
 */
package ua.renlalix.ap24v6.services.permissions

import ua.renlalix.p24core.activity.BaseP24ViewModel

class RequiredPermissionsViewModel : BaseP24ViewModel()
