/*
 * Empty view model adding nothing to BaseP24ViewModel.
 */
package ua.renlalix.ap24v6.services.main_navigation

import ua.renlalix.p24core.activity.BaseP24ViewModel

class MainNavigationViewModel : BaseP24ViewModel() {


}
