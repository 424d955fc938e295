package ua.renlalix.ap24v6.services.tickets_to_web

import android.graphics.Color
import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_common.S2
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import dynamic.components.elements.cards.FilterBean
import org.json.JSONObject
import ua.renlalix.ap24v6.network.ActivityStarterLambda
import ua.renlalix.ap24v6.network.AuthSessionManager
import ua.renlalix.ap24v6.network.SessionResponseInterceptor
import ua.renlalix.ap24v6.services.change_password.ChangePasswordLambda
import ua.renlalix.ap24v6.services.eds.EdsCallback
import ua.renlalix.ap24v6.services.ext_auth.ExtAuthFunction
import ua.renlalix.ap24v6.services.parking.TypedParseFunction
import ua.renlalix.ap24v6.services.scanner.CallbackAdapter
import ua.renlalix.ap24v6.services.timesheet.TimesheetViewModel
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean
import ua.renlalix.ap24v6.services.train.archive_detailed.TrainTicketsArchiveDetailedViewModel
import ua.renlalix.ap24v6.services.train.models.CarTypeBean
import ua.renlalix.ap24v6.services.train.search.SearchFunction
import ua.renlalix.ap24v6.services.train.start.TrainStartFragment
import ua.renlalix.ap24v6.services.train.start.TrainStartViewModel
import ua.renlalix.ap24v6.services.train.train_navigation.TrainHomeArgs
import ua.renlalix.ap24v6.services.transfer.P2p
import ua.renlalix.ap24v6.services.transfer.P2pDetailViewModel
import ua.renlalix.ap24v6.services.transfer.P2pViewModel
import ua.renlalix.ap24v6.services.transfer.TransferLambda
import ua.renlalix.ap24v6.services.transfer.card_sharing.CardSharingParseFunction
import ua.renlalix.ap24v6.services.transfer.card_sharing.CardSharingTypeToken
import ua.renlalix.ap24v6.services.transfer.multybank.SelectBankViewModel
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.ContactsViewModel
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.PhoneStatusResponse
import ua.renlalix.core.navigation.ActionHelper
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.Navigation
import ua.renlalix.core.navigation.ServiceView
import ua.renlalix.core.network.NetworkConfiguration
import ua.renlalix.core.network.errors.ErrorManagerBuilder
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.p24core.cards.CardFilterConfig
import ua.renlalix.p24core.sessiondata.AuthLevel
import ua.renlalix.p24core.sessiondata.SessionDataProvider
import ua.renlalix.p24core.sessiondata.SessionStateStore

/**
 * Single function object whose behaviour is selected by [id]; each index is a separate callback.
 * Only the ids the code creates are here; the merged form with the others, which nothing creates,
 * is kept out of the build (src/unbuilt).
 */
class ActionDispatcher(private val id: Int) : TicketsToWebCallback {

    /**
     * Each id casts arg to one fixed type, and a wrong type throws ClassCastException. Ids 9, 16
     * and anything above 28 fall through and return Unit.
     */
    override fun invoke(arg: Any?): Any? {
        return when (id) {
            // The train tickets' start screen; opened again from the train flow (its TrainHomeArgs),
            // the screen there is reused.
            7 -> {
                val action = arg as ActionHelper
                AnalyticsProvider.openPage(ServiceView("tickets_train", "home", null, null))
                val config = Config(false, false, action.payload is TrainHomeArgs)
                Navigation.navigateToFragmentDefaults(action.router, TrainStartFragment::class, null, config)
                Unit
            }
            8 -> {
                val match = arg as MatchResult
                val parseColor = Color.parseColor(match.value)
                val red = Color.red(parseColor)
                val green = Color.green(parseColor)
                val blue = Color.blue(parseColor)
                "rgb($red, $green, $blue)"
            }
            // A missing or null "ref" gives an empty string, and a non-String value throws.
            10 -> (arg as Map<*, *>)["ref"] as String? ?: ""
            12 -> (arg as String) == "RUB"
            18 -> (arg as Map<*, *>)["value"] as String?
            23 -> (arg as PhoneStatusResponse).phones
            25 -> {
                val configuration = arg as NetworkConfiguration
                configuration.setOutInterceptor(SessionResponseInterceptor(false))
                Unit
            }
            // True only for the exact string "success". A missing status gives false.
            26 -> "success" == (arg as Map<*, *>)["status"]
            // Null when the response holds no phones.
            27 -> (arg as PhoneStatusResponse).phones.firstOrNull()
            // Only a Boolean true passes, so the string "true" or a missing key gives false.
            28 -> true == (arg as Map<*, *>)["transferEnable"]
            else -> Unit
        }
    }
}
