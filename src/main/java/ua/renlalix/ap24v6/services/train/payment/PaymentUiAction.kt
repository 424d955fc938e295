/*
 * Routes view model output to the train payment fragment's views and navigation. Each instance is
 * bound to one fragment and one kind, and invoke casts its single argument to what that kind
 * needs, such as a String, a Pair or a List. A wrong argument type for the kind throws
 * ClassCastException. Kind 4 passes error handling on by building a PaymentDeferredAction of kind
 * 0, and kind 2 installs CardExclusionFilter on the card picker. Every branch returns Unit.
 */
package ua.renlalix.ap24v6.services.train.payment

import com.google.android.gms.internal.mlkit_vision_common.X3

import dynamic.components.elements.cards.Card

import kotlin.Pair

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean
import ua.renlalix.ap24v6.services.train.archive_detailed.ArchiveOrderRef
import ua.renlalix.ap24v6.services.train.detail.TrainTicketDetailViewModel
import ua.renlalix.ap24v6.services.train.forecast.ForecastArgs
import ua.renlalix.ap24v6.services.train.models.TrainTicketsBookingOneWayBean
import ua.renlalix.ap24v6.services.train.search.TrainTicketsSearchFragment
import ua.renlalix.ap24v6.services.train.train_navigation.Train
import ua.renlalix.auth.AuthAction
import ua.renlalix.core.navigation.navigate
import ua.renlalix.core.snackbar.SnackbarMessage
import ua.renlalix.core.utils.hide
import ua.renlalix.p24core.cards.CardsConfig
import ua.renlalix.p24core.cards.CardsFragmentFactory
import ua.renlalix.p24core.cards.CardsScreenParams

// kind selects the action to run with the passed value
class PaymentUiAction(val f: TrainTicketsPaymentFragment, val kind: Int): (Any?)->Unit {
		override fun invoke(p1: Any?): Unit { val result = kotlin.Unit
val fragment = f
return when(kind) {
0 -> {
                    // Does nothing when binding is null; otherwise the String replaces the value
                    // of the email field.
                    fragment.binding?.etEmail?.setValue(p1 as String)
                    result }
1 -> {
                    // Expects a Pair of an archive order and a String. Both are wrapped in
                    // ArchiveOrderRef, which becomes the argument of the archive detail
                    // destination.
                    p1 as Pair<*, *>
                    X3.b(fragment).navigate(
                        Train.archive_detail,
                        ArchiveOrderRef(
                            p1.first as TrainTicketsArchivePackBean.Order,
                            p1.second as String
                        )
                    )
                    result }
2 -> {
                    // Configures the card picker before opening it. Cards pass through
                    // CardExclusionFilter, adding a card runs AuthAction(9), and back runs the
                    // fragment's cardsBackCommand. open comes last, so the screen starts with
                    // these settings inside R.id.mainFrame.
                    p1 as CardsFragmentFactory
                    p1.withCustomConfigs(CardsConfig().apply {
                        customFilter = CardExclusionFilter(fragment)
                    })
                    p1.customParams = CardsScreenParams().apply {
                        onAddCard = AuthAction(9)
                        onBack = fragment.cardsBackCommand
                    }
                    p1.open(fragment, R.id.mainFrame)
                    result }
3 -> {
                    // Pops the back stack to the search destination.
                    X3.b(fragment)
                        .popBackTo(Train.search)
                    result }
4 -> {
                    // The message is shown only while the fragment still has a view; without one,
                    // the error is dropped. The OK action is PaymentDeferredAction kind 0, with
                    // the error as girth and the fragment as other, which matches what that branch
                    // casts.
                    val error = p1 as TrainTicketDetailViewModel.ScreenState.Error
                    val snackbarMessage = SnackbarMessage(fragment.getMessageString(error.message))
                    val view = fragment.view
                    if (view != null) {
                        fragment.snackbar(
                            view,
                            snackbarMessage,
                            actionText = android.R.string.ok,
                            action = PaymentDeferredAction(0, error, fragment)
                        )
                    }
                    result }
5 -> {
                    // Both pair values may be any Number and are widened to Long, e.g. (600, 1000)
                    // gives 600L and 1000L. Each call creates and starts another timer.
                    val pair = p1 as Pair<*, *>
                    PaymentCountDownTimer(
                        fragment,
                        (pair.first as Number).toLong(),
                        (pair.second as Number).toLong()
                    ).start()
                    result }
6 -> {
                    p1 as Pair<*, *>
                    // The subtitle is the prefix string, a space and the first pair value. When
                    // the second value is true the error color is used, otherwise the secondary
                    // text color. E.g. ("04:59", false) gives the prefix plus " 04:59" in the
                    // secondary color.
                    val subtitle = "${fragment.getString(R.string.train_ticket_payment_timer_prefix)} ${p1.first}"
                    fragment.setToolbarSubtitle(
                        if (!(p1.second as Boolean)) R.attr.pb_secondaryTextColor_attr else R.attr.pb_errorColor_attr,
                        subtitle
                    )
                    result }
7 -> {
                    // p1 must be Unit. The subtitle switches to the end text in the error color,
                    // and then the view model is asked to retry after the expired session.
                    p1 as Unit
                    fragment.setToolbarSubtitle(
                        R.attr.pb_errorColor_attr,
                        fragment.getString(R.string.train_ticket_payment_timer_end)
                    )
                    fragment.viewModel.onTryAgainWhenSessionExpired()
                    result }
8 -> {
                    // A fresh adapter is set on each call. The list is cast to ArrayList, so p1
                    // must be one. Nothing happens when binding or rvOrders is null.
                    p1 as List<*>
                    fragment.binding
                        ?.rvOrders
                        ?.also {
                            it.adapter = TrainTicketsPaymentAdapter().apply {
                                this.items = p1 as ArrayList<Any>
                            }
                        }
                    result }
9 -> {
                    // The second pair value must not be null: !! throws on a null card before
                    // navigating to the forecast destination.
                    p1 as Pair<*, *>
                    X3.b(fragment).navigate(
                        Train.forecast,
                        ForecastArgs(
                            p1.first as TrainTicketsBookingOneWayBean,
                            p1.second!! as Card
                        )
                    )
                    result }
10 -> {
                    // Every binding access is null-safe, so with no binding no view is touched.
                    p1 as TrainTicketsPaymentViewModel.GuarantyData
                    // The card view and the divider are both hidden unless enabled
                    // is true.
                    fragment.binding?.cvGuaranty?.hide(p1.enabled.not())
                    fragment.binding?.vGuarantyDivider?.hide(p1.enabled.not())
                    // The checkbox follows state and the date fields get startDate and endDate.
                    // The amount is price, a space and the currency string, e.g. a price of 120
                    // gives "120 " followed by that string.
                    fragment.binding?.cbGuarantyBack?.setChecked(p1.state)
                    fragment.binding?.tvAvailableFromValue?.setText(p1.startDate)
                    fragment.binding?.tvAvailableToValue?.setText(p1.endDate)
                    fragment.binding?.tvGuarantyAmt?.setText("${p1.price} ${fragment.getString(R.string.currency_uah)}")
                    result }
else -> {
                    // Kinds above 10, or below 0, set the total amount text, and p1 must be a String.
                    fragment.binding
                        ?.tvAmt
                        ?.setText(p1 as String)
                    result }
}
}


		}
