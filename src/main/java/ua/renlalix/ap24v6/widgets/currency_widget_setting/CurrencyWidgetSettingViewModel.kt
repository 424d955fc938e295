/*
 * Empty view model supplying the class CurrencyWidgetSettingActivity names as viewModelClass.
 */
package ua.renlalix.ap24v6.widgets.currency_widget_setting

import ua.renlalix.p24core.activity.BaseP24ViewModel

class CurrencyWidgetSettingViewModel : BaseP24ViewModel() {

}
