/*
 * Maps an integer selector to a value produced on demand: invoke runs a when over [selector] and
 * either builds a new object, returns a DAO from the shared database holder, performs a side
 * effect and returns Unit, or returns Unit alone. The selector is fixed at construction, so one
 * instance keeps producing the same kind of value, with a fresh object on each call for the
 * branches that construct one.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.flutterbridge.methods.methods.fullauth.FullAuthFlutterMethod
import ua.renlalix.ap24v6.flutterbridge.backgroundwork.BackgroundWorkEvent
import ua.renlalix.ap24v6.main.delegates.LiveDataHolder
import ua.renlalix.ap24v6.repositories.CategoriesRepository
import ua.renlalix.ap24v6.repositories.DefaultRepository
import ua.renlalix.ap24v6.repositories.RepositoryConstants
import ua.renlalix.ap24v6.repositories.RepositoryHolder
import ua.renlalix.ap24v6.repositories.ServiceLinksRepository
import ua.renlalix.ap24v6.repositories.TutorialsRepository
import ua.renlalix.ap24v6.repositories.UserPreferencesRepository
import ua.renlalix.ap24v6.repositories.VirtualCardRepository
import ua.renlalix.ap24v6.services.facepay.FacePayRepositoryImpl
import ua.renlalix.ap24v6.services.parking.ParkingRepository
import ua.renlalix.ap24v6.storage.database.AppDatabaseHolder
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.p24core.sessiondata.SessionPrefs

// Shared supplier; what it creates or runs is chosen by [selector].
class MethodSupplier(val selector: Int) : () -> Any? {
    /**
     * Unlisted selectors, such as 29 or -1, fall through to else and get a new LiveDataHolder
     * rather than null.
     */
    override fun invoke(): Any? = when (selector) {
        14 -> Unit
        17 -> {
            // Each invoke with selector 17 sends the backToHome event again, and the explicit Unit
            // keeps the branch's value independent of that call's return.
            P24FlutterEngine.executeBackgroundEvent(BackgroundWorkEvent.backToHome)
            Unit
        }
        18 -> AppDatabaseHolder.database.currencyExchangeDao()
        11 -> ConfirmRedirect()
        24 -> CategoriesRepository()
        26 -> ParkingRepository()
        19 -> RepositoryHolder()
        28 -> RepositoryConstants()
        27 -> TutorialsRepository(SessionPrefs.sessionPrefs)
        21 -> VirtualCardRepository()
        23 -> FacePayRepositoryImpl()
        22 -> UserPreferencesRepository()
        25 -> DefaultRepository().also { SingleLiveData<Any?>() }
        20 -> ServiceLinksRepository()
        0 -> RedirectToNative()
        2 -> NeedQrReader()
        3 -> BiometricToggle()
        4 -> StartConfirm()
        1 -> FullAuthFlutterMethod()
        // Selectors 10 and 12 both build a NeedReAuth.
        10 -> NeedReAuth()
        12 -> NeedReAuth()
        5 -> ActGPayAction()
        16 -> Unit
        15 -> Unit
        6 -> ForecastEvent()
        7 -> OpenScreenCapturing()
        13 -> Unit
        9 -> CloseScreenCapturing()
        8 -> RecreatePushToken()
        else -> LiveDataHolder()
    }
}
