// Stands in for an R8-merged lambda class of the app: the builders behind DI bindings, one per kind, each making the class that serves the bound type.
package aws.smithy.kotlin.runtime.http.operation

import com.google.android.gms.internal.mlkit_vision_common.W3
import dynamic.components.elements.date.RevolverModalScreenFragment
import ua.renlalix.ap24v6.CardmenLoaderSchedule
import ua.renlalix.ap24v6.ConfirmImpl
import ua.renlalix.ap24v6.ExceptionRecorderImpl
import ua.renlalix.ap24v6.AuthLauncher
import ua.renlalix.ap24v6.actualization.ActualizationRepository
import ua.renlalix.ap24v6.auth.HideBalanceRepository
import ua.renlalix.ap24v6.docssign.DocsSignLoader
import ua.renlalix.ap24v6.network.MaintenanceNetworkConfigs
import ua.renlalix.ap24v6.repositories.TrainTicketsRepository
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitRepositoryImpl
import ua.renlalix.ap24v6.services.home.remoteidentification.RemoteIdentificationRepositoryImpl
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.ContactsLoader
import ua.renlalix.ap24v6.utils.DefaultScreenCallback
import ua.renlalix.confirmcore.shared.FlowCallbacks
import ua.renlalix.confirmcore.shared.RemoteLoggerHolder
import ua.renlalix.core.DI
import ua.renlalix.core.base.CoreApplication
import ua.renlalix.p24core.sessiondata.SessionPrefs
import ua.renlalix.p24core.sessiondata.SessionStateStore
import ua.renlalix.p24core.utils.AppLanguageUtil
import unnamed.ActivityLifecycleTracker

class v(private val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        // The date picker's year and month selector, shown as a modal screen.
        5 -> RevolverModalScreenFragment()
        13 -> ActivityLifecycleTracker()
        // The bindings of App's DI modules, by the type each one serves.
        14 -> TrainTicketsRepository()
        15 -> RemoteIdentificationRepositoryImpl()
        16 -> ActualizationRepository()
        17 -> DocsSignLoader()
        18 -> ContactsLoader(W3.a().contentResolver)
        19 -> AppLanguageUtil
        20 -> RemoteLoggerHolder(DI.inject<FlowCallbacks>().value)
        21 -> CreditLimitRepositoryImpl()
        22 -> CardmenLoaderSchedule()
        23 -> DefaultScreenCallback()
        24 -> HideBalanceRepository(W3.a(), CoreApplication.getInstance().sharedPreferences)
        25 -> SessionStateStore(SessionPrefs.sessionPrefs)
        26 -> ConfirmImpl()
        27 -> AuthLauncher()
        28 -> ExceptionRecorderImpl()
        29 -> MaintenanceNetworkConfigs
        else -> throw UnsupportedOperationException("kind $kind")
    }
}
