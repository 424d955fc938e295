/*
 * Routes the fragment's various events through one callback object, with the integer type fixed at
 * construction choosing which branch invoke runs. Each branch casts its untyped argument to the
 * type it expects and applies it to the fragment: a cards binder, the data-layout visibility flag,
 * an error text, a prolong model, a purchase object or a purchase result pair. The branches fill
 * views, show snackbars, navigate home or launch Flutter services. Every view is reached through
 * the fragment's nullable binding, so a branch does nothing to the views once the binding is gone.
 */
package ua.renlalix.ap24v6.services.parking.subs

import android.view.View
import com.google.android.gms.internal.mlkit_vision_common.X3
import com.google.android.gms.internal.mlkit_vision_text_common.V
import dynamic.components.elements.cards.FilterBean
import org.json.JSONObject
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.main.launchers.FlutterLauncher
import ua.renlalix.ap24v6.services.parking.ParkingNav
import ua.renlalix.ap24v6.services.parking.main.BuySubscriptionPayload
import ua.renlalix.ap24v6.services.parking.main.model.ParkingBuySubscription
import ua.renlalix.ap24v6.services.parking.subs.model.ProlongSubsModel
import ua.renlalix.core.base.BaseActivity
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.Navigation
import ua.renlalix.core.navigation.SlideHorizontalAnim
import ua.renlalix.core.snackbar.SnackbarMessage
import ua.renlalix.core.snackbar.SnackbarMessageWithTitle
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.cards.CardsViewBinder
import ua.renlalix.p24core.cards.FilterConfig
import ua.renlalix.p24core.cards.models.CardStatusCodes

/**
 * The type value decides what invoke must receive; an argument of any other type for that value
 * fails at the cast with ClassCastException.
 */
class ParkingSubsActionHandler(val fragment: ParkingSubsFragment, val type: Int)  : ((Any?) -> Unit) {
    override fun invoke(p1: Any?){
        when (type) {
            // The filter config is set on the binder before createDialogBuilder is called against
            // the mainFrame container.
            0 -> {
                (p1 as CardsViewBinder).setFilterConfig(
                    FilterConfig(
                        FilterBean(listOf("UAH"), true),
                        FilterBean(CardStatusCodes.statuses as List<String>, false),
                        null,
                        4090
                    )
                )
                p1.createDialogBuilder(fragment, R.id.mainFrame)
            }
            // Shows or hides the data layout from a Boolean argument; nothing happens when the
            // binding is null.
            1 ->  fragment.binding?.dataLayout?.show(p1 as Boolean)
            2 -> {
                val error = p1 as String
                (fragment.activity as? BaseActivity<*>)?.findViewById<View>(R.id.mainFrame)?.let {
                    // The snackbar appears only when the host activity is a BaseActivity that has
                    // a mainFrame view; the navigation below runs either way.
                    fragment.snackbar(
                        it, SnackbarMessage(
                            fragment.getString(R.string.error1),
                            error,
                            0
                        )
                    )
                }
                // Returns to the parking home with the back stack cleared, so this screen cannot
                // be reached again with Back.
                Navigation.navigate(
                    X3.b(fragment),
                    ParkingNav.parking_home,
                    config = Config(clearStack = true),
                    anim = SlideHorizontalAnim
                )
            }
            3 -> {
                p1 as ProlongSubsModel
                fragment.binding?.cityLayout?.editText?.setText(p1.city)
                fragment.binding?.carNumberLayout?.editText?.setText(p1.carNumber)
                // Joins the zone title and type name, e.g. "Zone A" and "Month" give "Zone A,
                // Month".
                fragment.binding?.zoneLayout?.editText?.setText(p1.parkingZonesTitle + ", " + p1.typeName)
                fragment.binding?.periodView?.text =
                    p1.dateTimeStartParking + " - " + p1.dateTimeStopParking
                // The amount is shown as text with the currency appended, e.g. "150" gives "150
                // UAH".
                fragment.binding?.totalView?.text = p1.paymentAmount + " UAH"
            }
            4 -> {
                p1 as ParkingBuySubscription
                // Launches the "parking.home" Flutter service, passing an empty string when V.a
                // returns null.
                fragment.activity?.let { atv ->
                    FlutterLauncher.startServiceWithAnimation(
                        atv,
                        "parking.home",
                        V.a(p1) ?: ""
                    )
                }
            }
            5 -> {
                p1 as ProlongSubsModel
                val prolongObj = JSONObject(V.a(p1))
                // Adds the selected card's fields to the object; with no card selected each value
                // is null, and org.json's put with a null value removes the key. abonementName
                // uses the same "title, type" format as the zone field.
                prolongObj.put("cardId", fragment.binding?.cardsView?.selectedCard?.id)
                    .put("cardName", fragment.binding?.cardsView?.selectedCard?.name)
                    .put("cardNumber", fragment.binding?.cardsView?.selectedCard?.number)
                    .put("abonementName", "${p1.parkingZonesTitle}, ${p1.typeName}")
                // "parking.forecast" and "parking.home" are the two serviceIds that
                // ParkingSubsViewModel.onHostMethodCallback accepts when Flutter closes.
                fragment.activity?.let { activity ->
                    FlutterLauncher.startServiceWithAnimation(
                        activity,
                        "parking.forecast",
                        prolongObj.toString()
                    )
                }
            }
            else -> {
                // Any other type expects a status paired with its payload; any status besides the
                // three below shows nothing.
                p1 as Pair<String, BuySubscriptionPayload>
                when (p1.first) {
                    "SUCCESS" -> fragment.view?.let {
                        // Success uses only the fixed resource text and ignores the payload.
                        fragment.snackbar(
                            it,
                            SnackbarMessage(1, fragment.getString(R.string.parking_abonement_buy_success))
                        )
                    }
                    "IN_PROGRESS" -> fragment.view?.let {
                        // In-progress shows the payload's own title and message on the warning
                        // background.
                        fragment.snackbar(
                            it,
                            SnackbarMessageWithTitle(
                                title = p1.second.title,
                                label = p1.second.message,
                                backgroundColor = R.attr.pb_warningColor_attr
                            )
                        )
                    }
                    "FAILURE" -> fragment.view?.let {
                        fragment.snackbar(
                            it,
                            SnackbarMessage(
                                label = p1.second.message.ifEmpty {
                                    // Falls back to the default error text only when the payload
                                    // message is empty.
                                    fragment.getString(R.string.parking_abonement_buy_error)
                                },
                                type = 1
                            )
                        )
                    }
                }
            }
        }
    }
}
