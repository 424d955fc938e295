/*
 * Maps an integer index to a value built fresh on every invoke, so one function type can serve as
 * the provider for many unrelated objects. Nothing is cached. Each call re-runs the chosen branch,
 * so adapters and view models are new instances and the theme, manufacturer and Play services
 * checks are evaluated again. Any index without its own branch, including negatives and numbers
 * above 28, falls to the else branch. That branch returns the generated device identifier, or an
 * empty string when it is null.
 */
package ua.renlalix.ap24v6.services.mobipay

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtilLight
import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import ua.renlalix.ap24v6.services.parking.main.ui.HourAdapter
import ua.renlalix.ap24v6.services.parking.main.ui.ParkingDayPriceAdapter
import ua.renlalix.ap24v6.services.scanner.BaseScannerViewModel
import ua.renlalix.ap24v6.services.templates.edit_template.EditTemplateViewModel
import ua.renlalix.ap24v6.services.templates.templates_header.TemplatesHeaderViewModel
import ua.renlalix.ap24v6.services.train.detail.adapter.TrainDetailAdapter
import ua.renlalix.ap24v6.services.trainseatchoose.TrainSeatChooseViewModel
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.ContactsMarker
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.ContactsViewModel
import ua.renlalix.ap24v6.services.wallet_add_card.otherbank.KeyValueAdapter
import ua.renlalix.ap24v6.services.wallet_add_card.otherbank.WalletAddOtherBankCardViewModel
import ua.renlalix.ap24v6.sessiondata.ChannelPrefs
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.base.CoreApplication
import ua.renlalix.core.dependencyError
import ua.renlalix.core.utils.DeviceUtils
import ua.renlalix.p24core.utils.AppThemeManager

/**
 * Creates the value selected by [index] each time it is invoked.
 */
class LazyProviderFactory(val index: Int) : () -> Any? {

    override fun invoke(): Any? {
        // The result type depends on index, so callers must cast to what the chosen branch builds;
        // index 4 yields a Boolean, while index 7 yields Unit.
        return when (index) {
            0 -> MobiPayViewModel.createTemplateRepository()
            1 -> KeyValueAdapter()
            2 -> HourAdapter()
            3 -> KeyValueAdapter()
            4 -> AppThemeManager.isDarkTheme()
            5 -> HourAdapter()
            // Each adapter gets its own new empty day list, so separate calls never share days.
            6 -> ParkingDayPriceAdapter().apply { days = arrayListOf() }
            7 -> Unit
            8 -> BaseScannerViewModel.createScanningProcessor()
            10 -> EditTemplateViewModel.createTemplateRepository()
            12 -> TemplatesHeaderViewModel.createTemplateRepository()
            13 -> Unit
            14 -> Unit
            15 -> TrainDetailAdapter()
            16 -> TrainSeatChooseViewModel.createDepartureDateFormat()
            17 -> TrainSeatChooseViewModel.createShowDateFormat()
            18 -> TrainSeatChooseViewModel.emptyRepeatAction()
            19 -> TrainSeatChooseViewModel.createHttpClient()
            21 -> {
                // The first registered module that provides the dependency supplies it
                val holder = TypeHolder(ContactsMarker::class, null)
                // The holder is keyed on ContactsMarker with a null second argument; if no
                // registered module contains it, dependencyError is thrown and no view model is
                // made.
                val module = DI.modules.firstOrNull { it.contains(holder) }
                    ?: throw dependencyError(ContactsMarker::class.java)
                val repository = lazy { module.get(holder) }
                // The lazy is read at once, so the module lookup runs inside this call; a value
                // that is not a ContactsMarker makes the cast throw.
                ContactsViewModel(repository.value as ContactsMarker)
            }
            22 -> Unit
            24 -> {
                AppUpdateManagerFactory.create(W3.a())
            }
            // The match ignores case, so both "HUAWEI" and "Huawei" give true.
            25 -> android.os.Build.MANUFACTURER.equals("huawei", ignoreCase = true)
            // True only when the check returns ConnectionResult.SUCCESS; any other status gives
            // false.
            26 -> GooglePlayServicesUtilLight.isGooglePlayServicesAvailable(W3.a(), 12451000) == ConnectionResult.SUCCESS
            27 -> WalletAddOtherBankCardViewModel()
            28 -> ChannelPrefs()
            else -> DeviceUtils.getImeiGenerated(CoreApplication.instance).orEmpty()
        }
    }

}
